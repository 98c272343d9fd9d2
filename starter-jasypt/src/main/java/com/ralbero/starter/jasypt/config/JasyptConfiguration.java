/*
 * Configuration that imports JasyptToolController, registering it in any context that loads this
 * configuration.
 */
package com.ralbero.starter.jasypt.config;

import com.ralbero.starter.jasypt.api.JasyptToolController;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({JasyptToolController.class})
public class JasyptConfiguration {
}
