/*
 * Fixed result codes and messages for captcha responses. CaptchaExceptionHandler turns the error
 * constants into BaseResponse errors.
 */
package com.ralbero.starter.captcha.core.enums;

public enum CaptchaRespCode {
    SUCCESS("C00000","获取验证码成功"),
    CHECK_SUCCESS("C00001","校验成功"),
    INCORRECT("C10000","验证码不正确"),
    NOT_FOUND("C10001","验证码未找到"),
    EXPIRE("C10002","验证码过期"),
    RENDER_FAIL("C10003","验证码渲染失败");

    /**
     * In this enum, codes beginning C0 mark success and codes beginning C1 mark failures. The
     * setters change the shared constant for every caller.
     */
    private String resultCode;
    private String resultMsg;


    CaptchaRespCode(String resultCode,String resultMsg){
        this.resultCode=resultCode;
        this.resultMsg=resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
