/*
 * Lists the SMS platforms, each with a type code equal to its constant name and a Chinese remark.
 * A static concurrent map from code to constant is filled once in the static block, so a code
 * string can be turned back into a platform.
 */
package com.ralbero.starter.sms.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：短信平台类型</p>
 */
public enum SmsPlatformType {
    MOCK("MOCK", "模拟短信"),
    ALIBABA("ALIBABA", "阿里短信"),
    MICROSOFT("MICROSOFT", "微软短信"),
    NET_EASE("NET_EASE", "网易短信"),
    TENCENT("TENCENT", "腾讯短信");

    /**
     * Backed by a Guava concurrent map, so get on a code that is not present returns null, and get
     * on a null code throws NullPointerException.
     */
    public static Map<String, SmsPlatformType> smsPlatformTypeMap = Maps.newConcurrentMap();

    static {
        smsPlatformTypeMap.put(MOCK.getType(), MOCK);
        smsPlatformTypeMap.put(ALIBABA.getType(), ALIBABA);
        smsPlatformTypeMap.put(MICROSOFT.getType(), MICROSOFT);
        smsPlatformTypeMap.put(NET_EASE.getType(), NET_EASE);
        smsPlatformTypeMap.put(TENCENT.getType(), TENCENT);
    }

    SmsPlatformType(String type, String remark) {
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
