package com.ralbero.starter.exception.biz;

/**
 * <p>描述：业务异常</p>
 */
public class BusinessException extends RuntimeException {

    private final String errorCode;

    private final String errorMsg;

    /**
     * errorMsg is also the exception message. errorCode is sent to the client unchanged as
     * resultCode.
     */
    public BusinessException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
