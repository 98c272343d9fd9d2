/*
 * REST endpoints under /redis/operation that delete keys or make them expire in one second, for
 * many keys in one request. Both endpoints first check the supplied password against the
 * configured one with matchesPassword. They then handle each key on a parallel stream through
 * RedisUtils. The result map holds one status message per key, or just a MESSAGE entry when the
 * password check fails. A failure on one key is logged and recorded for that key and does not stop
 * the others.
 */
package com.ralbero.starter.redis.api;

import com.google.common.collect.Maps;
import com.ralbero.starter.redis.constants.RedisConstants;
import com.ralbero.starter.redis.utils.RedisUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: redis 工具类
*/
@RestController
@RequestMapping(RedisConstants.APP_BASE_CONTEXT+"/operation")
public class RedisToolController {

	private static final Logger log = LoggerFactory.getLogger(RedisToolController.class);

	private static final String DELETE_SUCCESS_MESSAGE="删除redis key: %s 成功";

	private static final String EXPIRE_SUCCESS_MESSAGE="过期redis key: %s 成功，剩余过期时常:%s s (单位秒)";

	private static final String DELETE_ERROR_MESSAGE="删除redis key: %s 发生异常";

	private static final String EXPIRE_ERROR_MESSAGE="过期redis key: %s 发生异常";

	private static final String CHECK_KEY_FAIL_MESSAGE="不存在redis key: %s ";

	/**
	 * Defaults to empty; while it is empty, matchesPassword rejects every password and both
	 * endpoints refuse all requests.
	 */
	@Value("${operation.redis.cache.key.password:}")
	private String operationRedisCacheKeyPassword;

	/**
	 * Result-map key for password errors; it is written only on the early-return paths, so it
	 * never mixes with per-key entries.
	 */
	private static String MESSAGE="MESSAGE";
	@Autowired
	RedisUtils redisUtils;

	@RequestMapping(value = "/delete", method = RequestMethod.GET)
	@ResponseBody
	public Map delete(@RequestParam(name = "redisKeys", required = true) String[] redisKeys,
					  @RequestParam(name = "deleteCacheKeyPassword", required = true) String deleteCacheKeyPassword) {
		// A concurrent map is needed because the parallel stream below writes to it from several
		// threads at once.
		Map resultMaps = Maps.newConcurrentMap();

		if(StringUtils.isEmpty(deleteCacheKeyPassword)){
			resultMaps.put(MESSAGE,"删除redisKey,请提供密码！！");
			return resultMaps;
		}

		if(!matchesPassword(deleteCacheKeyPassword)){
			resultMaps.put(MESSAGE,"删除redisKey,密码不正确！！");
			return resultMaps;
		}

		// Keys are handled independently, so results for keys such as "a" and "b" may land in any
		// order.
		Arrays.asList(redisKeys).parallelStream().forEach(redisKey -> {
			try {
				if(redisUtils.hasKey(redisKey)) {
					redisUtils.delete(redisKey);
					resultMaps.put(redisKey, String.format(DELETE_SUCCESS_MESSAGE, redisKey));
				}else {
					resultMaps.put(redisKey, String.format(CHECK_KEY_FAIL_MESSAGE, redisKey));
				}
			} catch (Exception e) {
				log.error("删除redis发生异常:", e);
				resultMaps.put(redisKey, String.format(DELETE_ERROR_MESSAGE, redisKey));
			}
		});

		return resultMaps;
	}

	@RequestMapping(value = "/expire", method = RequestMethod.GET)
	@ResponseBody
	public Map expire(@RequestParam(name = "redisKeys", required = true) String[] redisKeys,
					  @RequestParam(name = "expireCacheKeyPassword", required = true) String expireCacheKeyPassword) {
		Map resultMaps = Maps.newConcurrentMap();

		if(StringUtils.isEmpty(expireCacheKeyPassword)){
			resultMaps.put(MESSAGE,"过期redisKey,请提供密码！！");
			return resultMaps;
		}

		if(!matchesPassword(expireCacheKeyPassword)){
			resultMaps.put(MESSAGE,"过期redisKey,密码不正确！！");
			return resultMaps;
		}

		Arrays.asList(redisKeys).parallelStream().forEach(redisKey -> {
			try {
				if(redisUtils.hasKey(redisKey)) {
					// Sets a one-second TTL instead of deleting, then reads the remaining TTL back
					// for the message, usually 1 or 0 seconds.
					redisUtils.expire(redisKey, 1L);
					resultMaps.put(redisKey, String.format(EXPIRE_SUCCESS_MESSAGE, redisKey,redisUtils.getExpire(redisKey)));
				}else {
					resultMaps.put(redisKey, String.format(CHECK_KEY_FAIL_MESSAGE, redisKey));
				}

			} catch (Exception e) {
				log.error("删除redis发生异常:", e);
				resultMaps.put(redisKey, String.format(EXPIRE_ERROR_MESSAGE, redisKey));
			}
		});

		return resultMaps;
	}

	/**
	 * Compares the UTF-8 bytes of both strings with MessageDigest.isEqual. It returns false when
	 * no password is configured or none is supplied.
	 */
	private boolean matchesPassword(String suppliedPassword) {
		if (StringUtils.isEmpty(operationRedisCacheKeyPassword) || suppliedPassword == null) {
			return false;
		}
		return MessageDigest.isEqual(operationRedisCacheKeyPassword.getBytes(StandardCharsets.UTF_8),
				suppliedPassword.getBytes(StandardCharsets.UTF_8));
	}


}
