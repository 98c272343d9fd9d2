/*
 * Business-layer mail sending contract that takes on every MailSendApi operation unchanged.
 */
package com.ralbero.starter.mail.core.biz;

import com.ralbero.starter.mail.core.api.MailSendApi;

public interface MailSendBiz extends MailSendApi {

}
