/*
 * Configures the ModelMapper: loose matching pairs properties whose names only partly line up, and
 * private access lets it read and write private fields and accessors.
 */
package com.ralbero.example;

import com.ralbero.starter.modelmapper.ModelMapperConfigurer;

import org.modelmapper.ModelMapper;
import org.modelmapper.config.Configuration.AccessLevel;
import org.modelmapper.convention.MatchingStrategies;
import org.springframework.stereotype.Component;

/**
 * <p>描述：示例的ModelMapper配置，交给 starter-modelmapper 的共享ModelMapper</p>
 */
@Component
public class ExampleModelMapperConfigurer implements ModelMapperConfigurer {

    @Override
    public void configure(ModelMapper modelMapper) {
        // The setters return the configuration, so the three settings chain on one object.
        modelMapper.getConfiguration()
                .setMatchingStrategy(MatchingStrategies.LOOSE)
                .setMethodAccessLevel(AccessLevel.PRIVATE)
                .setFieldAccessLevel(AccessLevel.PRIVATE);
    }
}
