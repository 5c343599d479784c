/*
 * A null request yields the text unknown instead of failing; otherwise Hutool reads the client
 * address.
 */
package com.erp.core.utils;

import cn.hutool.extra.servlet.ServletUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * IP工具
 */
public class IpUtils {

    /**
     * 客户端IP, 经代理时取转发头中的地址
     */
    public static String getIpAddr(HttpServletRequest request) {
        return request == null ? "unknown" : ServletUtil.getClientIP(request);
    }
}
