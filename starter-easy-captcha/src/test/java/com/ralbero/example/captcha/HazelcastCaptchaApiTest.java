package com.ralbero.example.captcha;

import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;

import org.springframework.test.context.TestPropertySource;

/**
 * The same jobs with captcha.storage.type=hazelcast: the text goes to HazelcastCaptchaStorageHandler.
 */
@TestPropertySource(properties = "captcha.storage.type=hazelcast")
class HazelcastCaptchaApiTest extends CaptchaApiTest {

    @Override
    CaptchaStorageApi[] storages() {
        // With hazelcast selected, the text must be in hazelcastStorage and absent from the
        // default handler.
        return new CaptchaStorageApi[]{hazelcastStorage, defaultStorage};
    }

    /** Not run again here: storage plays no part in these branches. */
    @Override
    void getRejectsMissingUnknownAndUnhandledTypes() {
    }
}
