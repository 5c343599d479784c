/*
 * Hashing and admin-check helpers backed by Hutool's SecureUtil.
 */
package com.erp.core.utils;

import cn.hutool.crypto.SecureUtil;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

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
     * 密码加密: 有盐时为PBKDF2, 无盐(旧账号)时为32位小写md5
     */
    public static String encryptPassword(String password, String slat) {
        // A null, empty or whitespace-only salt selects md5, so that hash ignores the salt
        // entirely; otherwise the salt's UTF-8 bytes feed PBKDF2.
        return StringUtils.isBlank(slat) ? md5(password) : SecureUtil.pbkdf2(password.toCharArray(), slat.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 用户ID为1的是超级管理员
     */
    public static boolean isAdmin(Long userId) {
        return userId != null && 1L == userId;
    }
}
