/*
 * Null-safe emptiness test over the common container types, checked in order: null, character
 * sequences, collections, maps, then arrays.
 */
package com.ralbero.starter.utils.lang;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <p>描述：通用判断工具</p>
 */
public class Lang {

    /**
     * null, an empty char sequence, collection, map or array is empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Only length counts, so a string of spaces such as " " is not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other object, including numbers such as 0 and the Boolean false, counts as
        // non-empty.
        return false;
    }
}
