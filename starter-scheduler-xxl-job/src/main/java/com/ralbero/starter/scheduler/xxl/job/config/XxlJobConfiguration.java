package com.ralbero.starter.scheduler.xxl.job.config;

import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：XXL-JOB配置</p>
 */
@Configuration
public class XxlJobConfiguration {
}
