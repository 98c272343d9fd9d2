/*
 * Turns exceptions thrown from Spring MVC controllers into BaseResponse bodies, which
 * @ResponseBody writes straight out as the response. Spring sends each exception to the handler
 * whose declared type is the closest match, so the Exception handler gets only what no narrower
 * handler takes. Every handler logs the error before it builds its response.
 */
package com.ralbero.starter.exception.handler;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.global.common.response.enums.CommonResponseCodeEnum;
import com.ralbero.starter.exception.biz.ArgumentNotValidException;
import com.ralbero.starter.exception.biz.BusinessException;
import com.ralbero.starter.utils.lang.Lang;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.NoHandlerFoundException;

@ControllerAdvice
@ResponseBody
public class WebExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(WebExceptionHandler.class);

    /**
     * 针对未捕获的错误进行拦截
     */
    @ExceptionHandler(value = Exception.class)
    public BaseResponse unknownException(Exception e) {
        log.error("发生了未知异常", e);
        // NoHandlerFoundException has no handler of its own, so it falls to this method and gets a
        // not-found response that carries its message instead of the generic error.
        if (e instanceof NoHandlerFoundException) {
            return BaseResponse.notFind("未找到页面: " + e.getMessage());
        }

        // Any other unmatched exception has its message hidden, and the fixed unknown-error code
        // and text are returned instead.
        return BaseResponse.error(CommonResponseCodeEnum.UNKNOWN_ERROR.getResultCode(),
                CommonResponseCodeEnum.UNKNOWN_ERROR.getResultMsg());
    }

    /**
     * 拦截捕捉业务异常
     **/
    @ExceptionHandler(value = BusinessException.class)
    public BaseResponse bizExceptionHandler(BusinessException e) {
        log.error("发生业务异常！原因是：{}", e.getErrorMsg());
        // The business exception supplies both the code and the message, so the code that throws
        // it decides what the client sees.
        return BaseResponse.error(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * 空指针异常
     */
    @ExceptionHandler(value = NullPointerException.class)
    public BaseResponse nullPointerExceptionHandler(NullPointerException e) {
        log.error("发生空指针异常！原因是:", e);
        // A null pointer is reported with the bad-request code and message rather than with its
        // own text.
        return BaseResponse.error(CommonResponseCodeEnum.BAD_REQUEST.getResultCode(),
                CommonResponseCodeEnum.BAD_REQUEST.getResultMsg());
    }

    /**
     * 参数校验异常
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    public BaseResponse validationBodyException(MethodArgumentNotValidException exception) {
        log.error("发生参数校验异常！原因是:", exception);
        // Both validation handlers return the same code, but each passes the exception's own
        // message through to the client.
        return BaseResponse.error(CommonResponseCodeEnum.PARAMS_VALIDATION_EMTITY.getResultCode(), exception.getMessage());
    }

    /**
     * 自定义参数校验异常
     */
    @ExceptionHandler(value = ArgumentNotValidException.class)
    public BaseResponse validationBodyException(ArgumentNotValidException exception) {
        log.error("发生自定义参数校验异常！原因是:", exception);
        return BaseResponse.error(CommonResponseCodeEnum.PARAMS_VALIDATION_EMTITY.getResultCode(), exception.getMessage());
    }

    /**
     * 参数不合法异常
     */
    @ExceptionHandler(value = IllegalArgumentException.class)
    public BaseResponse illegalArgumentException(IllegalArgumentException exception) {
        log.error("参数不合法异常！原因是:", exception);
        // Starts from the default validation message. For example, an IllegalArgumentException
        // with the message "id required" returns "id required", while one whose message
        // Lang.isEmpty treats as empty keeps the default.
        String message = CommonResponseCodeEnum.PARAMS_VALIDATION_EMTITY.getResultMsg();
        if (!Lang.isEmpty(exception.getLocalizedMessage())) {
            message = exception.getLocalizedMessage();
        }
        return BaseResponse.error(CommonResponseCodeEnum.PARAMS_VALIDATION_EMTITY.getResultCode(), message);
    }

}
