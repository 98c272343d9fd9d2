/*
 * Lists the supported mail platforms, each with a type string equal to its constant name and a
 * remark, plus a lookup from type string to constant that MailSendBizImpl uses to resolve the
 * configured platform.
 */
package com.ralbero.starter.mail.core.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * <p>描述：邮件平台类型</p>
 */
public enum MailPlatformType {
    ALIBABA("ALIBABA", "阿里邮件"),
    MICROSOFT("MICROSOFT", "微软邮件"),
    NET_EASE("NET_EASE", "网易邮件"),
    SPRING_BOOT_MAIL("SPRING_BOOT_MAIL", "SpringBoot邮件"),
    TENCENT("TENCENT", "腾讯邮件");

    public static Map<String, MailPlatformType> mailPlatformTypeMap = Maps.newConcurrentMap();

    static {
        // The map is filled in a static block after the constants, because enum constants are
        // constructed before other static fields and the map would still be null inside the
        // constructor.
        mailPlatformTypeMap.put(ALIBABA.getType(), ALIBABA);
        mailPlatformTypeMap.put(MICROSOFT.getType(), MICROSOFT);
        mailPlatformTypeMap.put(NET_EASE.getType(), NET_EASE);
        mailPlatformTypeMap.put(SPRING_BOOT_MAIL.getType(), SPRING_BOOT_MAIL);
        mailPlatformTypeMap.put(TENCENT.getType(), TENCENT);
    }

    MailPlatformType(String type, String remark) {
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
