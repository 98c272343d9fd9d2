/*
 * Reads the client address from common proxy headers, falling back to the socket peer, and finds
 * the host's own address with a loopback fallback.
 */
package com.ralbero.starter.utils.web;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>描述：Web工具</p>
 */
public class WebUtils {

    /**
     * Checked in this order; the first usable header wins.
     */
    private static final String[] IP_HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    /**
     * The client's address: the first address a proxy header names, else the remote address.
     */
    public static String getIp(HttpServletRequest request) {
        for (String header : IP_HEADERS) {
            String ip = request.getHeader(header);
            // Missing, empty and "unknown" values (any letter case) are skipped, and the next
            // header is tried.
            if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }

    public static InetAddress getLocalAddress() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            // When the local host name cannot be resolved, the loopback address is returned
            // instead of an exception.
            return InetAddress.getLoopbackAddress();
        }
    }
}
