package com.erp.core.utils;

import cn.hutool.crypto.SecureUtil;

/**
 * 安全工具
 */
public class SecurityUtils {

    /**
     * 32位小写md5
     */
    public static String md5(String str) {
        return SecureUtil.md5(str);
    }

    /**
     * 用户ID为1的是超级管理员
     */
    public static boolean isAdmin(Long userId) {
        return userId != null && 1L == userId;
    }
}
