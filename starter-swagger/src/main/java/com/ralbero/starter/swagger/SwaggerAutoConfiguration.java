/*
 * Spring configuration with an empty body that works only through its annotations: it scans the
 * com.ralbero.starter.swagger package for components and registers the doc controller and swagger
 * configuration as beans.
 */
package com.ralbero.starter.swagger;

import com.ralbero.starter.swagger.config.SwaggerConfiguration;
import com.ralbero.starter.swagger.controller.Swagger2DocController;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * swagger配置.
 *
 */
@Configuration
@AutoConfigurationPackage
@ComponentScan(value = {"com.ralbero.starter.swagger"})
@Import({
        // @Import registers these classes as beans directly, so they load without relying on a
        // component scan to find them.
        Swagger2DocController.class,
        SwaggerConfiguration.class
})
public class SwaggerAutoConfiguration {
}
