/*
 * Spring configuration that declares no beans itself and only imports those defined in
 * XxlJobConfiguration.
 */
package com.ralbero.starter.scheduler.xxl.job;

import com.ralbero.starter.scheduler.xxl.job.config.XxlJobConfiguration;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({XxlJobConfiguration.class})
public class XxlJobAutoConfiguration {
}
