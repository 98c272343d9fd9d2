/*
 * Spring configuration with no members of its own that records its package as an
 * auto-configuration package and imports the security configuration class.
 */
package com.ralbero.starter.springsecurity;

import com.ralbero.starter.springsecurity.config.SpringSecurityConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import({
        // Spring registers the imported class as a bean.
        SpringSecurityConfiguration.class
})
public class SpringSecurityAutoConfiguration {

}
