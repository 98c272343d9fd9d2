/*
 * Holds no members or annotations, so importing it adds only an empty bean.
 */
package com.ralbero.starter.springsecurity.config;

public class SpringSecurityConfiguration    {
}
