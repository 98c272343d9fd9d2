package com.ralbero.starter.resttemplate.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @apiNote Rest-api配置类
 */
@Data
@ConfigurationProperties(prefix = "rest")
public class RestTemplateProperties {
    //是否开启
    private Boolean enabled = false;
    //连接超时时间
    private int connectTimeout = -1;
    //读取超时时间
    private int readTimeout = -1;
}
