package com.ralbero.starter.office.easypoi.config;

import com.ralbero.starter.office.easypoi.properties.EasyPoiProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：EasyPoi 配置</p>
 */
@Configuration
@EnableConfigurationProperties(EasyPoiProperties.class)
public class EasyPoiConfiguration {
}
