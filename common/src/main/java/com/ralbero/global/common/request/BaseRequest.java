/*
 * Generic serializable envelope that carries a single payload as the request body.
 */
package com.ralbero.global.common.request;

import java.io.Serializable;

/**
 * <p>描述：统一请求对象</p>
 */
public class BaseRequest<T> implements Serializable {

    private T data;

    /**
     * Shortcut that builds the envelope and sets the payload in one step.
     */
    public static <T> BaseRequest<T> simple(T data) {
        BaseRequest<T> baseRequest = new BaseRequest<>();
        baseRequest.setData(data);
        return baseRequest;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
