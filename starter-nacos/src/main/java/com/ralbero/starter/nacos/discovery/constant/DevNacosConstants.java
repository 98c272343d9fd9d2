/*
 * String prefixes used to recognise addresses of the test environment and of the local host.
 */
package com.ralbero.starter.nacos.discovery.constant;

public class DevNacosConstants {

    /**
     * 测试环境地址开头
     */
    public static final String START_SIT_IP = "203.0.113.";

    /**
     * 本地地址开头
     */
    public static final String START_LOCAL_IP = "127.0.0";

}
