package com.ralbero.starter.session.config;

import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：Session配置</p>
 */
@Configuration
public class SessionConfiguration {
}
