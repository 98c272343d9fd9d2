/*
 * Spring configuration for Redis support: it binds the lock properties, imports the key utilities,
 * the lock utilities and the tool controller, and defines two beans. One bean is a RedisTemplate
 * with string keys and JSON values. The other is a Redisson-backed DistributedLocker, which is
 * also handed to the static RedissionLockUtils so that code without injection can take locks.
 */
package com.ralbero.starter.redis.config;

import com.ralbero.starter.redis.api.RedisToolController;
import com.ralbero.starter.redis.distributed.DistributedLocker;
import com.ralbero.starter.redis.distributed.RedissonDistributedLocker;
import com.ralbero.starter.redis.properties.RedisLockProperties;
import com.ralbero.starter.redis.utils.RedisLockUtils;
import com.ralbero.starter.redis.utils.RedisUtils;
import com.ralbero.starter.redis.utils.RedissionLockUtils;

import org.redisson.api.RedissonClient;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * <p>描述：redis 配置</p>
 */
@Configuration
@EnableConfigurationProperties(RedisLockProperties.class)
@Import({RedisUtils.class, RedisLockUtils.class, RedisToolController.class})
public class RedisConfiguration {

    /**
     * 键为字符串，值为 JSON：数字存为数字文本，redis 可直接 INCR
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        StringRedisSerializer stringRedisSerializer = new StringRedisSerializer();
        GenericJackson2JsonRedisSerializer jsonRedisSerializer = new GenericJackson2JsonRedisSerializer();
        // Keys and hash keys are plain strings, so the same keys can be read through
        // StringRedisTemplate or redis-cli. Values and hash values go through Jackson JSON.
        redisTemplate.setKeySerializer(stringRedisSerializer);
        redisTemplate.setHashKeySerializer(stringRedisSerializer);
        redisTemplate.setValueSerializer(jsonRedisSerializer);
        redisTemplate.setHashValueSerializer(jsonRedisSerializer);
        return redisTemplate;
    }

    /**
     * redisson 分布式锁，交给 RedissionLockUtils 使用
     */
    @Bean
    public DistributedLocker distributedLocker(RedissonClient redissonClient) {
        DistributedLocker locker = new RedissonDistributedLocker();
        locker.setRedissonClient(redissonClient);
        // Creating this bean also stores the locker in RedissionLockUtils' static state, so the
        // static lock calls rely on this bean having been created. If another context creates the
        // bean again, it overwrites the static locker for every caller.
        RedissionLockUtils.setLocker(locker);
        return locker;
    }
}
