/*
 * Collection checks that treat null the same as empty, so callers need no separate null test.
 */
package com.erp.core.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class ListUtils {

    public static boolean isBlank(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotBlank(Collection<?> list) {
        return !isBlank(list);
    }
}
