/*
 * JSON helpers backed by fastjson: toJson serializes any object, and toList parses a JSON array
 * into a typed list.
 */
package com.erp.core.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON工具
 */
public class JsonUtils {

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
