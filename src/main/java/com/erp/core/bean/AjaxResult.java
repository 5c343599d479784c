/*
 * Builds the uniform response envelope of status code, message and optional payload. Callers can
 * only use the static factories because every constructor is private. Success variants set code
 * 200. Error variants use 500 unless the caller passes a code, and the no-argument forms supply a
 * fixed default message. checkError reads the code back, and mapAppendClassName copies objects'
 * field values into a map that it returns as a success payload.
 */
package com.erp.core.bean;

import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description:AJax返回对象
 */
public class AjaxResult<T> {

    private static final Logger logger = LoggerFactory.getLogger(AjaxResult.class);
    /**
     * 状态码
     */
    private int code;
    /**
     * 返回内容
     */
    private String msg;
    /**
     * 数据对象
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    private AjaxResult() {
    }

    private AjaxResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private AjaxResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * 返回成功消息
     *
     * @return 成功消息
     */
    public static AjaxResult success() {
        return AjaxResult.success("操作成功");
    }

    /**
     * 返回成功数据
     *
     * @return 成功消息
     */
    public static <T> AjaxResult success(T data) {
        return AjaxResult.success("操作成功", data);
    }

    /**
     * 返回成功消息
     *
     * @param msg 返回内容
     * @return 成功消息
     */
    public static AjaxResult success(String msg) {
        return AjaxResult.success(msg, null);
    }

    /**
     * 返回成功消息
     *
     * @param msg  返回内容
     * @param data 数据对象
     * @return 成功消息
     */
    public static <T> AjaxResult success(String msg, T data) {
        // Every success overload ends here, so 200 is the only code a success result can carry.
        return new AjaxResult(200, msg, data);
    }

    /**
     * 返回错误消息
     *
     * @return 警告消息
     */
    public static AjaxResult error() {
        return AjaxResult.error("操作失败");
    }

    /**
     * 返回错误消息
     *
     * @param msg 返回内容
     * @return 警告消息
     */
    public static AjaxResult error(String msg) {
        return AjaxResult.error(msg, null);
    }

    /**
     * 返回错误消息
     *
     * @param msg  返回内容
     * @param data 数据对象
     * @return 警告消息
     */
    public static <T> AjaxResult error(String msg, T data) {
        // The error overloads that take no code end here with 500. error(int, String) and
        // error(int, String, Map) pass the caller's code through unchanged.
        return new AjaxResult(500, msg, data);
    }

    /**
     * 返回错误消息
     *
     * @param code 状态码
     * @param msg  返回内容
     * @return 警告消息
     */
    public static AjaxResult error(int code, String msg) {
        return new AjaxResult(code, msg, null);
    }

    /**
     * 返回错误消息
     *
     * @param code 状态码
     * @param msg  返回内容
     * @return 警告消息
     */
    public static AjaxResult error(int code, String msg, Map<String, String> data) {
        return new AjaxResult(code, msg, data);
    }

    /**
     * @description 判断服务是否出错
     */
    public boolean checkError() {
        // Any code other than 200 counts as an error, including a code such as 201 passed through
        // error(int, String).
        if (this.code != 200) {
            return true;
        }
        return false;
    }


    /**
     * @description:将对象类名及属性加装到map中
     */
    public static AjaxResult mapAppendClassName(Object... objects) {
        // Fields from all objects go into this one map. If two objects both have a field named id,
        // the later object's value overwrites the earlier one.
        Map<String, Object> map = new HashMap<>();
        // A null or empty argument array yields a success result whose data is an empty map, not
        // null.
        if (objects == null || objects.length == 0) {
            return AjaxResult.success(map);
        }
        for (Object object : objects) {
            try {
                // A null element throws here. The exception is caught below, logged, and the loop
                // moves on to the next object.
                Class clazz = object.getClass();
                if (clazz == null) {
                    continue;
                }
                Field[] fields = ReflectUtil.getFields(clazz);
                if (fields == null || fields.length == 0) {
                    continue;
                }
                for (Field field : fields) {
                    if (field != null) {
                        field.setAccessible(true);
                        Object value = field.get(object);
                        // Null field values are skipped, so only fields with a value become keys.
                        if (value != null) {
                            map.put(field.getName(), value);
                        }
                    }

                }
            } catch (Exception e) {
                // A failure stops only the current object. Fields already copied from it stay in
                // the map, and the result is still a success.
                logger.info("mapAppendClassName error", e);
            }

        }

        return AjaxResult.success(map);
    }
}
