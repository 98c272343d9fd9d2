/*
 * Fixed catalogue of result codes and default messages used by BaseResponse and the tests. Codes
 * are strings that mirror HTTP statuses, so "200" means success.
 */
package com.ralbero.global.common.response.enums;

/**
 * <p>描述：通用响应码</p>
 */
public enum CommonResponseCodeEnum {
    SUCCESS("200", "成功"),
    BAD_REQUEST("400", "请求错误"),
    FORBIDDEN("403", "没有访问权限"),
    NOT_FOUND("404", "未找到"),
    PARAMS_VALIDATION_EMTITY("422", "参数校验失败"),
    UNKNOWN_ERROR("500", "未知错误");

    /**
     * Set only by the constructor and never changed afterwards.
     */
    private String resultCode;
    private String resultMsg;

    CommonResponseCodeEnum(String resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
