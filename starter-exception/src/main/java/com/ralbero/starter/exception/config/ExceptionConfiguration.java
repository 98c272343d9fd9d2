/*
 * Registers a WebExceptionHandler as a Spring bean so its controller-advice methods turn
 * controller exceptions into BaseResponse bodies.
 */
package com.ralbero.starter.exception.config;

import com.ralbero.starter.exception.handler.WebExceptionHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ExceptionConfiguration {

    /**
     * 统一异常处理器
     */
    @Bean
    WebExceptionHandler webExceptionHandler() {
        return new WebExceptionHandler();
    }
}
