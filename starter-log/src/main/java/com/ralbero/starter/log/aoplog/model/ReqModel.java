/*
 * Holds a request's user, IP and URL; only user has a getter.
 */
package com.ralbero.starter.log.aoplog.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * <p>描述：请求信息（用户、IP、URL）</p>
 */
@AllArgsConstructor
public class ReqModel {

    @Getter
    private String user;

    private String ip;

    private String url;
}
