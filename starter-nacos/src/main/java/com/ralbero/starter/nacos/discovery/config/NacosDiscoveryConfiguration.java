/*
 * Spring configuration that turns on binding of the nacos.discovery settings into a
 * SinoNacosDiscoveryProperties bean and receives that bean through its constructor.
 */
package com.ralbero.starter.nacos.discovery.config;

import com.ralbero.starter.nacos.discovery.properties.SinoNacosDiscoveryProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({})
@EnableConfigurationProperties(SinoNacosDiscoveryProperties.class)   // 启用@ConfigurationProperties注解到指定的对象
public class NacosDiscoveryConfiguration {

    private SinoNacosDiscoveryProperties nacosDiscoveryProperties;

    // 通过这种方式也可以从配置文件进行bean注入
    public NacosDiscoveryConfiguration(SinoNacosDiscoveryProperties nacosDiscoveryProperties) {
        // Spring supplies the bean registered by @EnableConfigurationProperties here, so the
        // settings are already bound when this class is built.
        this.nacosDiscoveryProperties = nacosDiscoveryProperties;
    }

}
