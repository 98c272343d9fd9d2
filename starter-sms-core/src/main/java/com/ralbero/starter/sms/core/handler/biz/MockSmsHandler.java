/*
 * Spring component registered under the MOCK platform type that overrides DefaultSmsHandler's
 * single and multi send so that each runs checkJavaSmsClient, logs an info line and reports true
 * without sending anything.
 */
package com.ralbero.starter.sms.core.handler.biz;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;
import com.ralbero.starter.sms.core.handler.annotation.SmsHandlerType;
import com.ralbero.starter.sms.core.request.JavaSmsClientReq;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@SmsHandlerType(SmsPlatformType.MOCK)
public class MockSmsHandler extends DefaultSmsHandler {
	
	private static final Logger log =  LoggerFactory.getLogger(MockSmsHandler.class) ;

	
	@Override
	public void testStrategyPattern() {
		log.debug("MockSmsHandler");
	}
	
	
	@Override
	public boolean send(@Valid JavaSmsClientReq javaSmsClientReq) {
		// If checkJavaSmsClient returns normally, the method returns true whatever recipients or
		// content the request holds.
		checkJavaSmsClient(javaSmsClientReq);

		
		
		log.info("使用Mock实现，默认发送成功");
		
		return true;
	}
	
	
	@Override
	public boolean multiSend(@Valid JavaSmsClientReq javaSmsClientReq) {
		checkJavaSmsClient(javaSmsClientReq);
		
		log.info("使用Mock实现，默认发送成功");

		return true;
	}

	


}
