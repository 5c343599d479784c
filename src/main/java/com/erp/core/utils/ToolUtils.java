/*
 * Delegates to commons-lang3 isAnyBlank, so one call checks many strings, and a null element
 * counts as blank.
 */
package com.erp.core.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用工具
 */
public class ToolUtils {

    /**
     * 任一字符串为空时为true
     */
    public static boolean isBlank(String... strs) {
        return StringUtils.isAnyBlank(strs);
    }
}
