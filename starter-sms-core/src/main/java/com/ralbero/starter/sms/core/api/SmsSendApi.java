package com.ralbero.starter.sms.core.api;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.sms.core.request.MultiSmsSendReq;
import com.ralbero.starter.sms.core.request.SmsSendReq;

import java.util.List;

/**
 * @Description
 * <p>短信发送接口</p>
 */
public interface SmsSendApi {

    /**
     * 发送简单短信
     * @param recipientTo 接收人
     * @param content 内容
     * @return boolean true发送成功 false 发送失败
     */
    boolean sendSimpleSms(String recipientTo, String content);


    /**
     * 发送短信
     * @param smsSendReq 发送请求对象
     * @return boolean true发送成功 false 发送失败
     */
    boolean sendSms(BaseRequest<SmsSendReq> smsSendReq);

    /**
     * 批量发送短信
     * @param smsSendReqs
     * @return boolean true发送成功 false 发送失败
     */
    boolean batchSendSms(BaseRequest<List<SmsSendReq>> smsSendReqs);

    /**
     * 一次性发送多短信短信
     * @param multiSmsSendReq
     * @return boolean true发送成功 false 发送失败
     */
    boolean multiSendSms(BaseRequest<MultiSmsSendReq> multiSmsSendReq);

}
