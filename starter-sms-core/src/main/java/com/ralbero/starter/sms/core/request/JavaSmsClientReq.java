/*
 * Request object that can only be created through its nested builder, because the constructor is
 * private. The builder defaults the platform type to MOCK's type string and the content to an
 * empty string. A request built with no builder calls therefore targets the mock type with an
 * empty recipient list.
 */
package com.ralbero.starter.sms.core.request;

import com.ralbero.starter.sms.core.enums.SmsPlatformType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.Data;

@Data
public class JavaSmsClientReq implements Serializable {

	private String smsPlatformType;

	@NotEmpty(message = "接收人列表不能为空")
	private List<String> 	recipientTos;

	private final String 	content;

    private JavaSmsClientReq(JavaSmsClientReqBuilder builder) {
		this.smsPlatformType = builder.smsPlatformType;
		this.recipientTos = builder.recipientTos;
        this.content = builder.content;
	}
	
	public static class JavaSmsClientReqBuilder {
		
		 private String smsPlatformType;
		 private List<String> recipientTos = new ArrayList<>(1);
		 private String content;
		 
		 public JavaSmsClientReqBuilder() {
			 	smsPlatformType = SmsPlatformType.MOCK.getType() ;
			 	content = "";
		 }
		 
	    public JavaSmsClientReqBuilder recipientTos(List<String> recipientTos) {
	      this.recipientTos = recipientTos;
	      return this;
	    }

	    public JavaSmsClientReqBuilder smsPlatformType(String smsPlatformType) {
	      this.smsPlatformType = smsPlatformType;
	      return this;
	    }
	    

	    public JavaSmsClientReqBuilder content(String content) {
	    	this.content = content;
	    	return this;
	    }
	    
	    
        public JavaSmsClientReq build() {
	      return new JavaSmsClientReq(this);
	    }
	}
}
