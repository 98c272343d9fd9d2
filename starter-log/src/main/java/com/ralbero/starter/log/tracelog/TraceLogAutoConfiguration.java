/*
 * Spring configuration that imports TraceLogConfiguration and registers this class's package as an
 * auto-configuration package.
 */
package com.ralbero.starter.log.tracelog;

import com.ralbero.starter.log.tracelog.config.TraceLogConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({TraceLogConfiguration.class})
public class TraceLogAutoConfiguration {

}
