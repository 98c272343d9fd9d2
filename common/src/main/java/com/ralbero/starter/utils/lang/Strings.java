/*
 * Small string builders: a run of repeated characters and the concatenation of any values.
 */
package com.ralbero.starter.utils.lang;

/**
 * <p>描述：字符串工具</p>
 */
public class Strings {

    public static String newString(char c, int length) {
        // A zero or negative length gives "" instead of an array-size error; newString('-', 3)
        // gives "---".
        if (length <= 0) {
            return "";
        }
        char[] chars = new char[length];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String concat(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            // A null element is appended as the text "null"; no arguments gives "".
            sb.append(obj);
        }
        return sb.toString();
    }
}
