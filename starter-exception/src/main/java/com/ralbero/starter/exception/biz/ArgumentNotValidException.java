package com.ralbero.starter.exception.biz;

/**
 * <p>描述：自定义参数校验异常</p>
 */
public class ArgumentNotValidException extends RuntimeException {

    /**
     * WebExceptionHandler returns this message as resultMsg, paired with the validation code.
     */
    public ArgumentNotValidException(String message) {
        super(message);
    }
}
