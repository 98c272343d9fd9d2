package com.ralbero.starter.mybatisplus;

import com.ralbero.starter.mybatisplus.config.MybatisPlusConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 类的功能说明 MybatisPlus自动配置
 */
@Configuration
@AutoConfigurationPackage
@Import(MybatisPlusConfiguration.class)
public class MybatisPlusAutoConfiguration {
}
