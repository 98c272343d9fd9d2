package com.ralbero.starter.minio.oss.config;

import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：MinIO配置</p>
 */
@Configuration
public class MinioConfiguration {
}
