package com.ralbero.starter.mail.log.storage.core.biz;

import com.ralbero.starter.mail.log.storage.core.api.MailLogStorageApi;

/**
* <p>描述： MailLogStorageBiz </p>
*/
public interface MailLogStorageBiz extends MailLogStorageApi  {
}
