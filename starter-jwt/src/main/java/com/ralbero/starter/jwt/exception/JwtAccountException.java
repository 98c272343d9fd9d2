/*
 * Unchecked exception for account errors in JWT handling; its constructors pass message and cause
 * straight to RuntimeException, so callers need no throws clause.
 */
package com.ralbero.starter.jwt.exception;

/**
 * @Description jwt账号错误异常对象
 */
public class JwtAccountException extends RuntimeException{

    public JwtAccountException() { }
    public JwtAccountException(String message) { super(message); }

    public JwtAccountException(Throwable cause) {
        super(cause);
    }

    public JwtAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}
