/*
 * Lombok builder request for sending one content string to several recipients. The list must be
 * non-empty on validation, and content has no constraint.
 */
package com.ralbero.starter.sms.core.request;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Builder;
import lombok.Data;

/**
 * 一次向多人的同样内容发送
 */
@Data
@Builder
public class MultiSmsSendReq implements Serializable {

	@NotEmpty(message = "接收人列表不能为空")
	private List<String> recipientTos;

	private String content;

}
