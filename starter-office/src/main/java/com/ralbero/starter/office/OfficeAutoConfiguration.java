/*
 * Spring configuration with no beans of its own; it registers its package as an auto-configuration
 * package and imports the EasyPoi configuration.
 */
package com.ralbero.starter.office;

import com.ralbero.starter.office.easypoi.config.EasyPoiConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * office 包自动装配
 */
@Configuration
@AutoConfigurationPackage
@Import({
        // The only configuration pulled in here.
        EasyPoiConfiguration.class
})
public class OfficeAutoConfiguration {
}
