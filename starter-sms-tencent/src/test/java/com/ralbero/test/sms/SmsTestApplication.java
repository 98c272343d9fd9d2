/*
 * Boot configuration that SpringBootTest finds by searching upward from the test's package.
 */
package com.ralbero.test.sms;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;

@SpringBootConfiguration
@EnableAutoConfiguration
public class SmsTestApplication {
}
