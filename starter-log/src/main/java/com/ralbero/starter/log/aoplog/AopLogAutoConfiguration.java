package com.ralbero.starter.log.aoplog;

import com.ralbero.starter.log.aoplog.config.AopLogConfiguration;
import com.ralbero.starter.log.aoplog.config.MethodAspectConfig;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * aoplog 自动化配置类
 * <p> aoplog自动配置
 *
 */
@Configuration
@AutoConfigurationPackage
@ComponentScan("com.ralbero.starter.log.aoplog")
@Import({AopLogConfiguration.class, MethodAspectConfig.class})
public class AopLogAutoConfiguration {

}
