/*
 * Imports RetrofitConfiguration into the context and registers this class's package as an
 * auto-configuration package for later scanning.
 */
package com.ralbero.starter.retrofit;

import com.ralbero.starter.retrofit.config.RetrofitConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({RetrofitConfiguration.class})
public class RetrofitAutoConfiguration {

}
