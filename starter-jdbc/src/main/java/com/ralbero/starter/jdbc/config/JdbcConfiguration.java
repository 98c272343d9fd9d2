/*
 * Registers two helper beans: a JdbcPageUtils, and a JdbcTemplateUtils built around the context's
 * JdbcTemplate, which Spring must supply before the second bean can be created.
 */
package com.ralbero.starter.jdbc.config;

import com.ralbero.starter.jdbc.page.JdbcPageUtils;
import com.ralbero.starter.jdbc.utils.JdbcTemplateUtils;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration
public class JdbcConfiguration {

    @Bean
    public JdbcPageUtils jdbcPage() {
        return new JdbcPageUtils();
    }

    @Bean
    public JdbcTemplateUtils jdbcTemplateUtils(JdbcTemplate jdbcTemplate) {
        return new JdbcTemplateUtils(jdbcTemplate);
    }
}
