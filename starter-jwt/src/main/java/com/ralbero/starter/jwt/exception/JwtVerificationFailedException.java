/*
 * Unchecked exception that carries only a message supplied by the caller.
 */
package com.ralbero.starter.jwt.exception;

public class JwtVerificationFailedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JwtVerificationFailedException(String msg) {
        super(msg);
    }
}
