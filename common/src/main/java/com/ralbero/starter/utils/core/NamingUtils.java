/*
 * Converts camelCase identifiers to lower-case underscore form, one character at a time.
 */
package com.ralbero.starter.utils.core;

/**
 * <p>描述：命名转换工具</p>
 */
public class NamingUtils {

    /**
     * userName to user_name
     */
    public static String camelToUnderline(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                // No underscore before a leading capital, so "UserName" gives "user_name". Each
                // capital is handled alone, so "URL" gives "u_r_l". A null name throws
                // NullPointerException.
                if (sb.length() > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
