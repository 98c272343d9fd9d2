/*
 * Keeps one shared instance holding the host address and a host-plus-domain label, computed once
 * when the class loads; the request filter later overwrites the address and sets the port on that
 * same instance.
 */
package com.ralbero.starter.log.aoplog.constant;

import com.ralbero.starter.utils.web.WebUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AopLog 常量配置
 */
public final class AopLogConfig {

    private static final Logger log = LoggerFactory.getLogger(AopLogConfig.class);
    /**
     * 日志配置文件
     * <p>
     * 日志文件名
     * </p>
     */
    private static final String BUNDLE_NAME = "logAop";

    /**
     * 全局跟踪ID
     */
    public static final String GLOBAL_TRACEID = "global-trace-id";
    /**
     * 上级ID
     */
    public static final String PARENT_TRACEID = "parent-trace-id";

    /**
     * 部署域
     * */
    public static final String DOMAIN =  System.getProperty("weblogic.Name");

    private String ip;
    private int port;

    private String ipAndDomain;

    /**
     * If the host lookup fails, ip stays null, so a domain label becomes "null:" plus the domain.
     * Without the domain system property, the label comes from WebUtils.getLocalAddress instead,
     * and stays null if that returns null.
     */
    private AopLogConfig() {
        try {
            ip = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            log.warn("{}", e.getMessage(), e);
        }
        if (DOMAIN != null) {
            ipAndDomain = ip + ":" + DOMAIN;
        }else {
            InetAddress addr = WebUtils.getLocalAddress();

            if (addr != null) {
                ipAndDomain = addr.toString();
            }
        }
    }

    /**
     * Static fields initialise in text order, so log and DOMAIN are already assigned when this
     * constructor runs.
     */
    private final static AopLogConfig aopLogConfig = new AopLogConfig();

    public static AopLogConfig getInstance() {
        return aopLogConfig;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getIpAndDomain() {
        return ipAndDomain;
    }
}
