/*
 * Logs each changed configuration key with its old and new values, or nothing when logging is
 * disabled. A title "T" and key k changed from a to b yields "T key: k, oldValue: a, newValue: b".
 */
package com.ralbero.starter.config.utils;

import com.ctrip.framework.apollo.model.ConfigChange;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>描述：打印配置变化的工具</p>
 */
public class LogChangeKeyUtils {

    private static final Logger log = LoggerFactory.getLogger(LogChangeKeyUtils.class);

    public static void printChange(String title, boolean enabledLog, ConfigChangeEvent changeEvent) {
        if (!enabledLog) {
            return;
        }
        for (String key : changeEvent.changedKeys()) {
            ConfigChange change = changeEvent.getChange(key);
            log.info("{} key: {}, oldValue: {}, newValue: {}", title, key, change.getOldValue(), change.getNewValue());
        }
    }
}
