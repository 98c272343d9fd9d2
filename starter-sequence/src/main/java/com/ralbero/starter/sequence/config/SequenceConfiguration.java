package com.ralbero.starter.sequence.config;

import com.ralbero.starter.sequence.utils.SequenceUtils;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <p>描述：序列号配置，SequenceUtils 绑定 sequence.databaseType 与 sequence.tableName</p>
 */
@Configuration
@Import(SequenceUtils.class)
public class SequenceConfiguration {
}
