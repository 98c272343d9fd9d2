package com.ralbero.starter.mail.core.properties;

import org.springframework.boot.autoconfigure.mail.MailProperties;

/**
 * @description: 自定义邮箱属性
 */
public class CustomerMailProperties extends MailProperties {

}
