/*
 * Holds a default account and a default secret as public constants.
 */
package com.ralbero.starter.jwt.contants;

public class JwtContants {

    public static final String defaultAccount = "admin_example";

    public static final String defaultSecret = "<default-secret>";
}
