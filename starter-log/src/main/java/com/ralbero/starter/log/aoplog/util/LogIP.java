/*
 * Logback pattern converter that writes, for each logging event, the ip-and-domain text held by
 * the AopLogConfig singleton.
 */
package com.ralbero.starter.log.aoplog.util;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.ralbero.starter.log.aoplog.constant.AopLogConfig;

public class LogIP extends ClassicConverter {

    @Override
    public String convert(ILoggingEvent event) {
        return AopLogConfig.getInstance().getIpAndDomain();
    }

}
