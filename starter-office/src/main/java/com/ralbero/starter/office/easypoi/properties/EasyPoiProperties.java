package com.ralbero.starter.office.easypoi.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * EasyPoi 配置属性
 */
@ConfigurationProperties(prefix = "easy.poi.base")
public class EasyPoiProperties {


}
