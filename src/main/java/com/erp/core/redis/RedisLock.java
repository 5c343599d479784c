package com.erp.core.redis;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;

/**
 * RedisLock
 *
 */
public class RedisLock {

    /**
     * unit millisecond
     */
    private static final long DEFAULT_ACQUIRY_RESOLUTION_MILLIS = 100;

    private static final RedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    private StringRedisTemplate redisTemplate;

    /**
     * lock express time
     */
    private long expressTime;

    /**
     * lock wait time
     */
    private long waitTime;

    /**
     * lock id
     */
    private String serviceId;

    public RedisLock(StringRedisTemplate redisTemplate, long expressTime, long waitTime, String serviceId){
        this.redisTemplate = redisTemplate;
        this.expressTime = expressTime;//lock expiration time
        this.waitTime = waitTime;//Waiting for lock time
        this.serviceId = serviceId;
    }


    /**
     * lock
     * @param key
     */
    public String lock(long key) {
        return lock(key, waitTime);
    }

    /**
     * Lock by string primary key
     * @param key
     * @return
     */
    public String lock(String key) {
        return lock(key, expressTime, waitTime);
    }

    /**
     * Lock by number primary key
     * @param key
     * @param waitTime timeout
     */
    public String lock(long key, long waitTime) {
        return lock(String.valueOf(key), expressTime, waitTime);
    }

    /**
     * Lock string primary key
     * @param key
     * @param waitTime timeout
     * @return
     */
    public String lock(String key, long waitTime) {
        return lock(key,expressTime, waitTime);
    }

    /**
     * Locking by string primary key
     * @param key
     * @param express Lock expiration time
     * @param waitTime Waiting time for locking
     * @return
     */
    public String lock(String key, long express, long waitTime) {
        long timeout = waitTime;
        int count = 1000;//Maximum lock attempts
        try {
            // Stops at whichever limit comes first: waitTime 1000 gives about 11 tries 100 ms
            // apart, and count caps tries at 1001 whatever the wait. A negative waitTime makes no
            // attempt and returns null.
            while(timeout >= 0 && count>=0) {
                String lockId = tryLock(key, express);
                if(lockId != null) {
                    return lockId;
                }
                count--;
                timeout = timeout - DEFAULT_ACQUIRY_RESOLUTION_MILLIS;//Subtract the time waited before the next attempt
                Thread.sleep(DEFAULT_ACQUIRY_RESOLUTION_MILLIS);
            }
        } catch (InterruptedException e1) {
            Thread.currentThread().interrupt();
        }
        // Null means the lock was not taken, either on timeout or on interrupt; the interrupt flag
        // is restored.
        return null;
    }

    /**
     * try to lock
     * @param key
     */
    public String tryLock(long key) {
        return tryLock(String.valueOf(key));
    }

    /**
     * Try to lock by string primary key
     * @param key
     * @return
     */
    public String tryLock(String key) {
        return tryLock(key, expressTime);
    }

    /**
     * 尝试锁string主键
     * @param key
     * @param expressTime 加锁的过期的时间
     * @return
     */
    public String tryLock(String key, long expressTime) {
        try {
            // lockTime is the time value of the current timestamp and the locked expiration time
            long curTime = System.currentTimeMillis();
            // The value is the absolute expiry instant in milliseconds, e.g. 1000 + 5000 gives
            // "6000"; it doubles as the owner token returned to the caller.
            String lock_key = curTime + expressTime + "";
            String _key =  getKey(key);
            // Atomic set-if-absent with a TTL, so a crashed holder's lock vanishes after
            // expressTime ms.
            if (redisTemplate.opsForValue().setIfAbsent(_key, lock_key,  expressTime, TimeUnit.MILLISECONDS)){
                //lock success
                return lock_key;
            } else {
                String currentValue = redisTemplate.opsForValue().get(_key);
                if (StringUtils.isEmpty(currentValue) && Long.parseLong(currentValue) < System.currentTimeMillis()) {
                    // Get the expiration time of the last lock and set the current lock timing
                    String oldValue = redisTemplate.opsForValue().getAndSet(_key, lock_key);
                    if (!StringUtils.isEmpty(oldValue) && oldValue.equals(lock_key)){
                        return lock_key;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private String getKey(String key) {
        // Prefixing with serviceId keeps locks of different services on the same key apart.
        return serviceId + "-" + key;
    }

    /**
     * 释放锁
     * @param key
     * @param value
     */
    public void unLock(long key, String value){
        unLock(String.valueOf(key), value);
    }

    /**
     * 释放锁
     * @param key
     * @param value
     */
    public void unLock(String key, String value) {
        // Any failure while releasing is swallowed; the lock then lapses by its TTL.
        try {
            String _key =  getKey(key);
            // Deletes only when the stored value equals the caller's token, so a lock that expired
            // and was retaken by someone else is left alone; the script compares and deletes in
            // one atomic step.
            redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(_key), value);// Delete only the lock held by this caller
        } catch (Throwable e) {
        }

    }

    /**
     * 加锁时间由入参指定
     * @param key
     * @param expressTime 加锁的过期的时间
     * @return
     */
    public String lockExpress(long key, long expressTime) {
        return lockExpress(String.valueOf(key), expressTime);
    }


    /**
     * 尝试加锁string主键(加锁时间由入参指定)
     * @param key
     * @param expressTime 加锁的过期的时间
     * @return
     */
    public String lockExpress(String key, long expressTime) {
        // Makes a single attempt with no waiting, unlike lock().
        return tryLock(key, expressTime);
    }

    /**
     * 释放锁
     * @param key
     */
    public void unLockExpress(long key){
        unLockExpress(String.valueOf(key));
    }

    /**
     * 根据string主键释放锁
     * @param key
     */
    public void unLockExpress(String key) {
        try {
            String _key =  getKey(key);
            String currentValue = redisTemplate.opsForValue().get(_key);
            if (!StringUtils.isEmpty(currentValue)) {
                // Removes the lock whatever its value, so it can release a lock held by another
                // caller.
                redisTemplate.opsForValue().getOperations().delete(_key);
            }
        } catch (Throwable e) {

        }

    }

}
