/*
 * Resolves which captcha handler serves a request and delegates to it. get joins the configured
 * category with the requested type into a key, fetches the handler from CaptchaHandlerContext, and
 * stores the key under the new captcha id. check reads that stored key back to reach the same
 * handler, so get must run before check for any id.
 */
package com.ralbero.starter.captcha.core.biz.impl;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.captcha.core.biz.CaptchaBiz;
import com.ralbero.starter.captcha.core.enums.BusinessCaptchaType;
import com.ralbero.starter.captcha.core.enums.CaptchaType;
import com.ralbero.starter.captcha.core.exception.CaptchaRenderException;
import com.ralbero.starter.captcha.core.handler.AbstractCaptchaHandler;
import com.ralbero.starter.captcha.core.handler.CaptchaHandlerContext;
import com.ralbero.starter.captcha.core.properties.CaptchaProperties;
import com.ralbero.starter.captcha.core.request.CheckCaptchaReq;
import com.ralbero.starter.captcha.core.request.GetCaptchaReq;
import com.ralbero.starter.captcha.core.response.CheckCaptchaResp;
import com.ralbero.starter.captcha.core.response.GetCaptchaResp;
import com.ralbero.starter.captcha.storage.core.api.CaptchaStorageApi;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

import static com.ralbero.starter.captcha.core.constant.CaptchaConstants.CachePrefix.CAPTCHA_CACHE_BUSINESS_CAPTCHA_TYPE_CACHE_KEY;

@Slf4j
@Component
public class CaptchaBizImpl implements CaptchaBiz {

    @Resource
    CaptchaHandlerContext captchaHandlerContext;

    @Resource
    CaptchaProperties captchaProperties;

    /**
     * Resolved by the bean name captchaStorageBizImpl, not by type.
     */
    @Resource
    @Qualifier("captchaStorageBizImpl")
    public CaptchaStorageApi captchaStorageApi;

    @Override
    public BaseResponse<GetCaptchaResp> get(GetCaptchaReq getCaptchaReq) {
        // Spring Assert failures throw IllegalArgumentException here, before the try block, so
        // they are not wrapped as render failures.
        Assert.notNull(getCaptchaReq,"Object must be have value!");
        Assert.notNull(getCaptchaReq.getType(),String.format("%s must be have value!","type"));
        Assert.isTrue(CaptchaType.captchaTypeMap.containsKey(getCaptchaReq.getType()),"验证码类型不合法");
        // The key is the category followed by the type, joined as plain strings, matching how
        // BusinessCaptchaType builds its map. A type that is valid on its own is still rejected if
        // the configured category has no such pairing.
        String businessCaptchaTypeStr=captchaProperties.getCategoryType()+getCaptchaReq.getType();
        Assert.isTrue(BusinessCaptchaType.businessCaptchaTypeMap.containsKey(businessCaptchaTypeStr),"验证码分类以及验证码类型不合法");
        BusinessCaptchaType businessCaptchaType=BusinessCaptchaType.businessCaptchaTypeMap.get(businessCaptchaTypeStr);
        Assert.notNull(businessCaptchaType,"Object must be have value!");
        // The cast requires the registered handler to extend AbstractCaptchaHandler; otherwise a
        // ClassCastException is thrown outside the try.
        AbstractCaptchaHandler abstractCaptchaHandler=(AbstractCaptchaHandler) captchaHandlerContext.getInstance(businessCaptchaType);
        try {
            GetCaptchaResp getCaptchaResp = abstractCaptchaHandler.get(getCaptchaReq);
            // Recorded only after rendering succeeds, so a failed get leaves no entry, and a later
            // check for that id fails the existence assert.
            captchaStorageApi.set(CAPTCHA_CACHE_BUSINESS_CAPTCHA_TYPE_CACHE_KEY+getCaptchaResp.getCaptchaId(),businessCaptchaTypeStr);
            return BaseResponse.ok(getCaptchaResp);
        }catch (Exception e){
            throw new CaptchaRenderException(e);
        }
    }

    @Override
    public BaseResponse<CheckCaptchaResp> check(CheckCaptchaReq checkCaptchaReq) {
        Assert.notNull(checkCaptchaReq,"Object must be have value!");
        Assert.notNull(checkCaptchaReq.getCaptchaId(),String.format("%s must be have value!","captchaId"));
        Assert.notNull(checkCaptchaReq.getCaptchaCode(),String.format("%s must be have value!","captchaCode"));
        Assert.isTrue(captchaStorageApi.exists(CAPTCHA_CACHE_BUSINESS_CAPTCHA_TYPE_CACHE_KEY+ checkCaptchaReq.getCaptchaId()),"验证码分类以及验证码类型不合法");
        // The type comes from storage rather than from the current properties, so a captcha is
        // checked by the handler that issued it.
        BusinessCaptchaType businessCaptchaType=BusinessCaptchaType.businessCaptchaTypeMap.get(captchaStorageApi.get(CAPTCHA_CACHE_BUSINESS_CAPTCHA_TYPE_CACHE_KEY+checkCaptchaReq.getCaptchaId()));
        Assert.notNull(businessCaptchaType,"Object must be have value!");
        AbstractCaptchaHandler abstractCaptchaHandler=(AbstractCaptchaHandler) captchaHandlerContext.getInstance(businessCaptchaType);
        // Exceptions from the handler's check propagate unwrapped.
        CheckCaptchaResp checkCaptchaResp=abstractCaptchaHandler.check(checkCaptchaReq);
        return BaseResponse.ok(checkCaptchaResp);
    }

    @Override
    public BaseResponse<CheckCaptchaResp> verification(CheckCaptchaReq checkCaptchaReq) {
        return null;
    }
}
