/*
 * Holds the built-in fallback account and secret lists, which are fixed-size, so calling add or
 * remove on them throws UnsupportedOperationException.
 */
package com.ralbero.starter.jwt.constant;

import java.util.Arrays;
import java.util.List;

/**
 * @Description jwt常量定义
 */
public abstract class JwtConstants {
    public static final List<String> defaultAccounts= Arrays.asList("admin_example");
    public static final List<String> defaultSecrets= Arrays.asList("<DEFAULT_SECRET>");
}
