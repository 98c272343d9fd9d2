/*
 * Turns each public send call into a JavaSmsClientReq and passes it to the handler for the
 * configured platform. The platform is read from SmsPlatformProperties on every call, and the
 * handler is looked up in SmsHandlerContext by that type. Checks placed before a try block throw
 * IllegalArgumentException to the caller. Anything thrown inside a try, including handler lookup
 * and the send itself, is logged and returned as false. batchSendSms fans out through sendSms,
 * while multiSendSms makes a single multiSend call.
 */
package com.ralbero.starter.sms.core.biz.impl;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.sms.core.biz.SmsSendBiz;
import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.sms.core.handler.AbstractSmsHandler;
import com.ralbero.starter.sms.core.handler.SmsHandlerContext;
import com.ralbero.starter.sms.core.properties.SmsPlatformProperties;
import com.ralbero.starter.sms.core.request.JavaSmsClientReq;
import com.ralbero.starter.sms.core.request.MultiSmsSendReq;
import com.ralbero.starter.sms.core.request.SmsSendReq;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description
 * <p>短信发送逻辑实现</p>
 **/
@Component
public class SmsSendBizImpl implements SmsSendBiz {
    private static final Logger log = LoggerFactory.getLogger(SmsSendBizImpl.class);

    /**
     * SmsHandlerProcessor builds this context and registers it as a singleton during bean factory
     * post-processing, so it exists before this bean is injected.
     */
    @Resource
    SmsHandlerContext smsHandlerContext;


    /**
     * Read on every send through getSmsPlatformType, so this class caches no platform choice.
     */
    @Autowired
    SmsPlatformProperties smsPlatformProperties;

    /**
     * 发送简单短信
     * @param recipientTo 接收人
     * @param content 内容
     * @return
     */
    @Override
    public boolean sendSimpleSms(String recipientTo, String content) {
        // Runs outside the try, so a null recipient throws IllegalArgumentException instead of
        // returning false.
        checkRecipientTo(recipientTo);
        try {
            // The lookup is inside the try, so an exception here, such as a failed cast, is logged
            // and yields false.
            AbstractSmsHandler smsHandler = getAbstractSmsHandler();
            // The single recipient is wrapped in a fixed-size one-element list. Content is not
            // checked, so null content is passed on unchanged.
            JavaSmsClientReq javaSmsClientReq = new JavaSmsClientReq.JavaSmsClientReqBuilder()
                    .content(content)
                    .recipientTos(Arrays.asList(recipientTo))
                    .smsPlatformType(getSmsPlatformType().getType())
                    .build();
            return smsHandler.send(javaSmsClientReq);
        } catch (Exception e) {
            log.error("发送短信异常", e);
            return false;
        }

    }

    /**
     * 发送短信
     * @param smsSendReq 短信信息
     * @return
     */
    @Override
    public boolean sendSms(BaseRequest<SmsSendReq> smsSendReq) {
        // These three checks sit outside the try, so a null request, payload or recipient throws
        // rather than returning false.
        Assert.notNull(smsSendReq, "短信发送请求对象不能为空");
        Assert.notNull(smsSendReq.getData(), "短信发送请求对象不能为空");
        Assert.notNull(smsSendReq.getData().getRecipientTo(), "接收人不能为空");

        try {
            AbstractSmsHandler smsHandler = getAbstractSmsHandler();
            SmsSendReq smsSendReqReq = smsSendReq.getData();

            JavaSmsClientReq javaSmsClientReq = new JavaSmsClientReq.JavaSmsClientReqBuilder()
                    .content(smsSendReqReq.getContent())
                    .smsPlatformType(getSmsPlatformType().getType())
                    .recipientTos(Arrays.asList(smsSendReqReq.getRecipientTo()))
                    .build();
            return smsHandler.send(javaSmsClientReq);
        } catch (Exception e) {
            log.error("发送短信异常", e);
            return false;
        }
    }

    /**
     * 批量发送短信
     *
     * @param smsSendReqs
     * @return
     */
    @Override
    public boolean batchSendSms(BaseRequest<List<SmsSendReq>> smsSendReqs) {
        Assert.notNull(smsSendReqs, "短信发送请求对象不能为空");
        Assert.notEmpty(smsSendReqs.getData(), "短信发送请求对象不能为空");
        // Unlike the two checks above, everything from here on is inside the try. A null item or a
        // null recipient is therefore logged and returns false instead of throwing.
        try {
            List<SmsSendReq> smsSendReqList = smsSendReqs.getData();
            // Every item is checked before any is sent, so a null item or recipient sends nothing.
            Assert.isTrue(smsSendReqList.stream().allMatch(smsSendReq -> smsSendReq != null && smsSendReq.getRecipientTo() != null), "接收人不能为空");
            // sendSms catches its own exceptions, so a failing item counts as false without
            // stopping the others; for example, results true, false, true reduce to false.
            if ( ! CollectionUtils.isEmpty(smsSendReqList)){
                // Each item goes through sendSms on the common fork-join pool; every item is sent
                // and the batch is true only if each send was.
                return smsSendReqList.parallelStream().map(smsSendReq ->
                    sendSms(BaseRequest.simple(smsSendReq))
                ).reduce(true, Boolean::logicalAnd);
            }
            return true;
        } catch (Exception e) {
            log.error("发送短信异常", e);
            return false;
        }

    }


    /**
     * Sends one message to the whole recipient list in a single handler call. The list is passed
     * on as given, with duplicates or null entries left in place.
     */
    @Override
    public boolean multiSendSms(BaseRequest<MultiSmsSendReq> multiSmsSendReq) {
        Assert.notNull(multiSmsSendReq, "短信发送请求对象不能为空");
        Assert.notNull(multiSmsSendReq.getData(), "短信发送请求对象不能为空");
        // Assert.notEmpty rejects both a null and an empty list, and it runs before the try, so it
        // throws.
        Assert.notEmpty(multiSmsSendReq.getData().getRecipientTos(), "接收人列表不能为空");
        try {
            AbstractSmsHandler smsHandler = getAbstractSmsHandler();
            MultiSmsSendReq multiSmsSendReqReq = multiSmsSendReq.getData();

            JavaSmsClientReq javaSmsClientReq = new JavaSmsClientReq.JavaSmsClientReqBuilder()
                    .content(multiSmsSendReqReq.getContent())
                    .smsPlatformType(getSmsPlatformType().getType())
                    .recipientTos(multiSmsSendReqReq.getRecipientTos())
                    .build();
            return smsHandler.multiSend(javaSmsClientReq);
        } catch (Exception e) {
            log.error("发送短信异常", e);
            return false;
        }

    }

    /**
     * Only null is rejected here; an empty string passes through to the handler.
     */
    private void checkRecipientTo(String recipientTo) {
        Assert.notNull(recipientTo, "接收人不能为空");
    }


    /**
     * Casts whatever the context returns for the current platform. An object that is not an
     * AbstractSmsHandler throws ClassCastException, which every caller catches inside its try.
     */
    private AbstractSmsHandler getAbstractSmsHandler(){
        return (AbstractSmsHandler)smsHandlerContext.getInstance(getSmsPlatformType());
    }


    /**
     * Falls back to MOCK when the property is null or empty, or when it names no key in
     * smsPlatformTypeMap; for example, a type "abc" with no entry gives MOCK. Matching uses the
     * exact map key.
     */
    private SmsPlatformType getSmsPlatformType(){
        String type = smsPlatformProperties.getType();
        SmsPlatformType smsPlatformType = SmsPlatformType.MOCK;
        if(StringUtils.hasLength(type) && ! Objects.isNull(SmsPlatformType.smsPlatformTypeMap.get(type))){
            smsPlatformType =  SmsPlatformType.smsPlatformTypeMap.get(type);
        }
        return smsPlatformType;
    }
}
