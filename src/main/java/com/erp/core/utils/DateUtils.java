/*
 * Delegates to Hutool's DateUtil.parse, which picks the pattern from the string's shape.
 */
package com.erp.core.utils;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 解析常见格式的日期字符串, 无法解析时抛出异常
     */
    public static Date parseDate(String str) {
        return DateUtil.parse(str);
    }
}
