/*
 * Entry point of the starter. It registers components from this package and its subpackages, and
 * pulls in the discovery configuration that binds the nacos.discovery settings.
 */
package com.ralbero.starter.nacos;

import com.ralbero.starter.nacos.discovery.config.NacosDiscoveryConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage // 将标注这个注解的类所在的包及子包下面所有的组件（@component注解标注的）批量注册到容器中
@Import({NacosDiscoveryConfiguration.class})
public class NacosAutoConfiguration {
}
