/*
 * Thin wrapper over a RedisTemplate that it builds itself from the injected connection factory.
 * Keys are stored as plain strings, so keys() can match them by pattern, and values use JDK
 * serialization, so stored objects must be Serializable.
 */
package com.erp.core.redis;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis缓存: 键为字符串, 值按Java序列化存取, 取出时类型与存入时相同
 */
@Component
public class RedisService {

    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    /**
     * afterPropertiesSet comes last because this template is not a Spring bean, so nothing else
     * initializes it after the serializers are set.
     */
    public RedisService(RedisConnectionFactory connectionFactory) {
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        redisTemplate.setValueSerializer(new JdkSerializationRedisSerializer(getClass().getClassLoader()));
        redisTemplate.afterPropertiesSet();
    }

    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // value is used, and a missing key gives null.
        return (T) redisTemplate.opsForValue().get(key);
    }

    public <T> void setCacheObject(String key, T value, Long timeout, TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, value, timeout, timeUnit);
    }

    public boolean deleteObject(String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }

    /**
     * A null count from the template is reported as 0 deleted.
     */
    public long deleteObject(Collection<String> keys) {
        Long count = redisTemplate.delete(keys);
        return count == null ? 0 : count;
    }

    public Collection<String> keys(String pattern) {
        return redisTemplate.keys(pattern);
    }
}
