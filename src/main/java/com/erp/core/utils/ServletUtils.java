/*
 * Gives the HTTP request that Spring has bound to the current thread.
 */
package com.erp.core.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 请求工具
 */
public class ServletUtils {

    /**
     * 当前线程的请求, 不在请求中时为null
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // On a thread with no bound request, the holder gives null or a non-servlet type, and both
        // come out as null here, so callers must check.
        return attributes instanceof ServletRequestAttributes ? ((ServletRequestAttributes) attributes).getRequest() : null;
    }
}
