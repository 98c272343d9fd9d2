/*
 * Spring Boot entry point; component scanning from this package picks up the example beans beside
 * it.
 */
package com.ralbero.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <p>描述：starter 示例应用，依赖各个 starter 并提供它们需要的配置</p>
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
