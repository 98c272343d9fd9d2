/*
 * Serializable response envelope holding a string result code, a message and an optional payload.
 * The factories fill the code and message from CommonResponseCodeEnum; clients read resultCode to
 * tell success from failure.
 */
package com.ralbero.global.common.response;

import com.ralbero.global.common.response.enums.CommonResponseCodeEnum;

import java.io.Serializable;

/**
 * <p>描述：统一响应对象</p>
 */
public class BaseResponse<T> implements Serializable {

    private String resultCode;

    private String resultMsg;

    private T data;

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public BaseResponse() {
    }

    public BaseResponse(String resultCode, String resultMsg, T data) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.data = data;
    }

    public static <T> BaseResponse<T> ok() {
        return ok(null);
    }

    /**
     * Success uses code "200" and the SUCCESS message; the data may be null, as with ok().
     */
    public static <T> BaseResponse<T> ok(T data) {
        return new BaseResponse<>(CommonResponseCodeEnum.SUCCESS.getResultCode(), CommonResponseCodeEnum.SUCCESS.getResultMsg(), data);
    }

    /**
     * Every error carries null data; notFind and forbidden only fix the code, "404" and "403", and
     * keep the caller's message.
     */
    public static <T> BaseResponse<T> error(String resultCode, String resultMsg) {
        return new BaseResponse<>(resultCode, resultMsg, null);
    }

    public static <T> BaseResponse<T> notFind(String resultMsg) {
        return error(CommonResponseCodeEnum.NOT_FOUND.getResultCode(), resultMsg);
    }

    public static <T> BaseResponse<T> forbidden(String resultMsg) {
        return error(CommonResponseCodeEnum.FORBIDDEN.getResultCode(), resultMsg);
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
