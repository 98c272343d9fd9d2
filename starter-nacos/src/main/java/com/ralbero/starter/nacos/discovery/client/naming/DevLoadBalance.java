/*
 * Naming service that behaves just like the Nacos client's NacosNamingService. Its two
 * constructors pass a server list or a Properties set straight to the parent, which can throw
 * NacosException.
 */
package com.ralbero.starter.nacos.discovery.client.naming;

import com.alibaba.nacos.api.exception.NacosException;
import com.alibaba.nacos.client.naming.NacosNamingService;

import java.util.Properties;

public class DevLoadBalance extends NacosNamingService {

    public DevLoadBalance(String serverList) throws NacosException {
        super(serverList);
    }

    public DevLoadBalance(Properties properties) throws NacosException {
        super(properties);
    }
}
