/*
 * Base for concrete captcha handlers: subclasses implement get and check, and share an injected
 * storage API plus an id generator. The storage field is public and injected by bean name, so a
 * bean named captchaStorageBizImpl must exist.
 */
package com.ralbero.starter.captcha.core.handler;

import cn.hutool.core.util.IdUtil;

import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;
import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;
import com.ralbero.starter.spring.utils.handler.AbstractHandler;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 *
 * JAVA通用验证码
 *
 *
 */
public abstract class AbstractCaptchaHandler extends AbstractHandler implements CaptchaHandler {

    @Resource
    @Qualifier("captchaStorageBizImpl")
    public CaptchaStorageApi captchaStorageApi;

    @Override
    public abstract GetCaptchaResp get(final GetCaptchaReq getCaptchaReq);

    @Override
    public abstract CheckCaptchaResp check(final CheckCaptchaReq checkCaptchaReq);

    /**
     * Each call yields a new random UUID string with its hyphens removed (hutool simpleUUID).
     */
    public String getUuid() {
        return IdUtil.simpleUUID();
    }

}
