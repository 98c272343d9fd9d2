/*
 * Lombok builder request for one recipient. Validation rejects a null, empty or whitespace-only
 * recipient, and content has no constraint.
 */
package com.ralbero.starter.sms.core.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class SmsSendReq implements Serializable {

	@NotBlank(message = "接收人不能为空")
	private String recipientTo;

	private String content;

}
