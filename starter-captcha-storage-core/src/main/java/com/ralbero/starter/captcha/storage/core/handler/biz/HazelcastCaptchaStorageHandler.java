/*
 * Registers a Spring bean tagged with the hazelcast storage type that adds nothing of its own and
 * behaves exactly like DefaultCaptchaStorageHandler.
 */
package com.ralbero.starter.captcha.storage.core.handler.biz;

import com.ralbero.starter.captcha.storage.core.enums.CaptchaStorageType;
import com.ralbero.starter.captcha.storage.core.handler.annotation.CaptchaStorageHandlerType;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * Because the class body is empty, any change to DefaultCaptchaStorageHandler also changes how
 * hazelcast storage behaves.
 */
@Component
@CaptchaStorageHandlerType(CaptchaStorageType.hazelcast)
@Slf4j
public class HazelcastCaptchaStorageHandler extends DefaultCaptchaStorageHandler {

}
