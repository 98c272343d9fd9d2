/*
 * Checks how SmsSendBiz routes its four send methods by the sms.platform.type setting, how it
 * rejects missing recipients, and that a batch fails when one send fails. Routing is seen by
 * counting the lines each platform handler prints to captured stdout. MockSmsHandler is a spy, so
 * one test can stub its send. The shared properties bean has its type reset after each test so one
 * test's platform does not leak into the next.
 */
package com.ralbero.test.sms;

import com.ralbero.global.common.request.BaseRequest;
import com.ralbero.starter.sms.core.biz.SmsSendBiz;
import com.ralbero.starter.sms.core.handler.biz.MockSmsHandler;
import com.ralbero.starter.sms.core.properties.SmsPlatformProperties;
import com.ralbero.starter.sms.core.request.MultiSmsSendReq;
import com.ralbero.starter.sms.core.request.SmsSendReq;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.doReturn;

@ExtendWith(OutputCaptureExtension.class)
@SpringBootTest
class SmsSendBizTest {

    @Autowired
    SmsSendBiz smsSendBiz;
    @Autowired
    SmsPlatformProperties smsPlatformProperties;
    @SpyBean
    MockSmsHandler mockSmsHandler;

    @AfterEach
    void reset() {
        smsPlatformProperties.setType(null);
    }

    @Test
    void sendsThroughMockByDefaultAndEachPlatformBySetting(CapturedOutput output) {
        String mock = "使用Mock实现，默认发送成功";
        // Both a null type and an unknown code are expected to fall back to the mock; each named
        // platform prints its own line.
        String[][] routes = {{null, mock}, {"UNKNOWN", mock}, {"ALIBABA", "阿里短信客户端平台实现"},
                {"MICROSOFT", "微软短信客户端平台实现"}, {"NET_EASE", "网易短信客户端平台实现"}, {"TENCENT", "腾讯短信客户端平台实现"}};
        for (String[] route : routes) {
            smsPlatformProperties.setType(route[0]);
            // Splitting with limit -1 keeps trailing empty pieces, so the piece count is always
            // the number of matches plus one. The before and after counts must differ by 4, one
            // line for each call.
            int before = output.getOut().split(route[1], -1).length;
            assertTrue(smsSendBiz.sendSimpleSms("13800000000", "simple"));
            assertTrue(smsSendBiz.sendSms(BaseRequest.simple(SmsSendReq.builder().recipientTo("13800000001").build())));
            assertTrue(smsSendBiz.batchSendSms(BaseRequest.simple(List.of(SmsSendReq.builder().recipientTo("13800000002").build()))));
            assertTrue(smsSendBiz.multiSendSms(BaseRequest.simple(MultiSmsSendReq.builder().recipientTos(List.of("1", "2")).build())));
            assertEquals(before + 4, output.getOut().split(route[1], -1).length, route[0]);
        }
    }

    @Test
    void nullRecipientIsRefused() {
        // A null recipient or an empty recipient list throws IllegalArgumentException, but a batch
        // whose one item has no recipient returns false instead of throwing.
        assertThrows(IllegalArgumentException.class, () -> smsSendBiz.sendSimpleSms(null, "x"));
        assertThrows(IllegalArgumentException.class, () -> smsSendBiz.sendSms(BaseRequest.simple(SmsSendReq.builder().build())));
        assertThrows(IllegalArgumentException.class,
                () -> smsSendBiz.multiSendSms(BaseRequest.simple(MultiSmsSendReq.builder().recipientTos(List.of()).build())));
        assertFalse(smsSendBiz.batchSendSms(BaseRequest.simple(List.of(SmsSendReq.builder().build()))));
    }

    @Test
    void batchIsFalseWhenOneSendFails() {
        // Only requests whose recipients contain "2" are stubbed to fail, so the first item sends
        // and the second fails, and the batch as a whole must be false.
        doReturn(false).when(mockSmsHandler).send(argThat(r -> r.getRecipientTos().contains("2")));
        assertFalse(smsSendBiz.batchSendSms(BaseRequest.simple(List.of(SmsSendReq.builder().recipientTo("1").build(),
                SmsSendReq.builder().recipientTo("2").build()))));
    }
}
