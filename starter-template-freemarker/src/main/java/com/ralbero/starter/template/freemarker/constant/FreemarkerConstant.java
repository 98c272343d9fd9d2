/*
 * Holds the names under which the configuration publishes its shared template variables to every
 * template.
 */
package com.ralbero.starter.template.freemarker.constant;

public abstract class FreemarkerConstant {
    public class Content{
        public static final String C_STATIC = "c_static";
        public static final String P_STATIC = "p_static";
        public static final String CTX = "ctx";
        public static final String VERSION = "_v";

    }
}
