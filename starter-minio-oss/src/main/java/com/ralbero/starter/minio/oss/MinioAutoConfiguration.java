package com.ralbero.starter.minio.oss;

import com.ralbero.starter.minio.oss.config.MinioConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * MinIO 自动配置入口，导入 MinioConfiguration。
 */
@Configuration
@AutoConfigurationPackage
@Import({MinioConfiguration.class})
public class MinioAutoConfiguration {

}
