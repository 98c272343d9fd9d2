/*
 * Registers captcha storage services and MyBatis mapper interfaces as beans by scanning wildcard
 * package patterns.
 */
package com.ralbero.starter.captcha.storage.db.config;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass(name = "com.baomidou.mybatisplus.core.mapper.BaseMapper")
@ComponentScan(basePackages = {"com.ralbero.starter.captcha.storage.**.service"})
@MapperScan(basePackages = {"com.ralbero.starter.captcha.storage.**.mapper"})
public class DbCaptchaConfiguration {
}
