/*
 * Checks that the Spring Boot context exposes one ModelMapper bean to which both
 * ModelMapperConfigurer beans declared in App have been applied. Each configurer changes a
 * different setting, and the test reads both settings back from the injected mapper.
 */
package com.ralbero.starter.modelmapper;

import org.junit.jupiter.api.Test;
import org.modelmapper.ModelMapper;
import org.modelmapper.config.Configuration.AccessLevel;
import org.modelmapper.convention.MatchingStrategies;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
class ModelMapperTest {
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        /**
         * Each configurer is a lambda that changes the mapper's configuration in place. Because
         * the two touch separate settings, one configurer overriding the other would show up as a
         * failed assertion.
         */
        @Bean ModelMapperConfigurer loose() { return m -> m.getConfiguration().setMatchingStrategy(MatchingStrategies.LOOSE); }
        @Bean ModelMapperConfigurer fields() { return m -> m.getConfiguration().setFieldAccessLevel(AccessLevel.PRIVATE); }
    }

    @Autowired ModelMapper modelMapper;

    @Test
    void everyConfigurerConfiguresTheSharedMapper() {
        assertThat(modelMapper.getConfiguration().getMatchingStrategy()).isSameAs(MatchingStrategies.LOOSE);
        assertThat(modelMapper.getConfiguration().getFieldAccessLevel()).isEqualTo(AccessLevel.PRIVATE);
    }
}
