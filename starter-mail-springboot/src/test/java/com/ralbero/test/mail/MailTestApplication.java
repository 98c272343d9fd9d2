/*
 * Minimal Spring Boot configuration with auto-configuration for this package's tests.
 */
package com.ralbero.test.mail;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;

@SpringBootConfiguration
@EnableAutoConfiguration
public class MailTestApplication {
}
