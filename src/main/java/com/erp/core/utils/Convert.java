/*
 * The full class name avoids a clash with this class's own name.
 */
package com.erp.core.utils;

/**
 * 类型转换
 */
public class Convert {

    public static String toStr(Object value) {
        return cn.hutool.core.convert.Convert.toStr(value);
    }
}
