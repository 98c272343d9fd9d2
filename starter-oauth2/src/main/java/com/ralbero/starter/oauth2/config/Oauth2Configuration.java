/*
 * Holds no members or beans, and Oauth2AutoConfiguration imports it through @Import.
 */
package com.ralbero.starter.oauth2.config;

public class Oauth2Configuration {

}
