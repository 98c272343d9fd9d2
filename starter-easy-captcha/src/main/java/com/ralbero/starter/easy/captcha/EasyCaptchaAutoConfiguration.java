/*
 * Spring configuration entry point for the starter: it pulls in EasyCaptchaConfiguration and
 * registers its own package as an auto-configuration package.
 */
package com.ralbero.starter.easy.captcha;

import com.ralbero.starter.easy.captcha.config.EasyCaptchaConfiguration;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@AutoConfigurationPackage
@Import(value = {EasyCaptchaConfiguration.class} )
public class EasyCaptchaAutoConfiguration {

    public EasyCaptchaAutoConfiguration(){}
}
