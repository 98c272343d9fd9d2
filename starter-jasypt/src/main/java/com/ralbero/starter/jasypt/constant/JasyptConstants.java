/*
 * Holds the shared base context path; abstract, so it cannot be instantiated directly.
 */
package com.ralbero.starter.jasypt.constant;

public abstract class JasyptConstants {

  public static final String APP_BASE_CONTEXT = "/jasypt";

}
