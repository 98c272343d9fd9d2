/*
 * Delegates emptiness checks to Lang.isEmpty, with the same rules.
 */
package com.ralbero.global.common.utils;

import com.ralbero.starter.utils.lang.Lang;

/**
 * <p>描述：通用判断工具</p>
 */
public class LangUtils {

    public static boolean isEmpty(Object obj) {
        return Lang.isEmpty(obj);
    }
}
