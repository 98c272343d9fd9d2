/*
 * Holds the base URL path shared by the starter's web endpoints.
 */
package com.ralbero.starter.redis.constants;

public abstract class RedisConstants {

	public static final String APP_BASE_CONTEXT ="/redis";

}
