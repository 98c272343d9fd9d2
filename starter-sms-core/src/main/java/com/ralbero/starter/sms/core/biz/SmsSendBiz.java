package com.ralbero.starter.sms.core.biz;

import com.ralbero.starter.sms.core.api.SmsSendApi;

/**
 * @Description
 * <p>短信发送接口</p>
 */
public interface SmsSendBiz extends SmsSendApi {
}
