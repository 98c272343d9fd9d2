package com.ralbero.starter.template.freemarker;

import com.ralbero.starter.template.freemarker.config.FreemarkerConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * freemarker autoConfig
 **/
@Configuration
@AutoConfigurationPackage
@Import(FreemarkerConfiguration.class)
public class FreemarkerAutoConfiguration {


}
