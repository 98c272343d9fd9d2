/*
 * Lists the storage backends a send log can go to and indexes them by their type string, which
 * MailLogStorageBizImpl uses to resolve the configured type.
 */
package com.ralbero.starter.mail.log.storage.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：邮件日志记录类型</p>
 */
public enum MailLogStorageType {
    LOG("LOG", "默认打印日志"),
    TEXT("TEXT", "文本存储"),
    DB("DB", "数据库"),
    ELASTICSEARCH("ELASTICSEARCH", "ELASTICSEARCH"),
    OTHER("OTHER", "其他存储引擎");

    /**
     * Filled once in the static block below, which in an enum runs after all constants exist. Keys
     * are the constants' type strings at that moment, so a later setType call does not rekey the
     * map.
     */
    public static Map<String, MailLogStorageType> mailLogStorageTypeMap = Maps.newConcurrentMap();

    static {
        mailLogStorageTypeMap.put(LOG.getType(), LOG);
        mailLogStorageTypeMap.put(TEXT.getType(), TEXT);
        mailLogStorageTypeMap.put(DB.getType(), DB);
        mailLogStorageTypeMap.put(ELASTICSEARCH.getType(), ELASTICSEARCH);
        mailLogStorageTypeMap.put(OTHER.getType(), OTHER);
    }

    MailLogStorageType(String type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    private String type;

    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
