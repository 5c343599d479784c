/*
 * Method annotation kept at run time, so an aspect can read its rate-limit settings reflectively.
 */
package com.erp.core.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 流量限制: time秒内最多调用limit次, 超出后锁定locktime秒
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessLimit {
    /**
     * It has no default, so every use must set limit.
     */
    int limit();

    int time() default 60;

    int locktime() default 60;
}
