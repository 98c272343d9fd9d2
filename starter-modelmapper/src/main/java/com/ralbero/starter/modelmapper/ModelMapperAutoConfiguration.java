/*
 * Builds one shared ModelMapper and lets each ModelMapperConfigurer bean mutate it in order, so
 * later configurers can override earlier ones; with no configurers, the default ModelMapper is
 * returned.
 */
package com.ralbero.starter.modelmapper;

import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>描述：共享的ModelMapper，交给每个ModelMapperConfigurer配置</p>
 */
@Configuration
public class ModelMapperAutoConfiguration {

    @Bean
    public ModelMapper modelMapper(ObjectProvider<ModelMapperConfigurer> configurers) {
        ModelMapper modelMapper = new ModelMapper();
        configurers.orderedStream().forEach(configurer -> configurer.configure(modelMapper));
        return modelMapper;
    }
}
