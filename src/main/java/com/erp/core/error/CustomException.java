/*
 * Runtime business exception built only through the static instance methods; without a code it
 * gets 500, and without a message it gets the general system error text.
 */
package com.erp.core.error;

/**
 * 业务异常, 由GlobalExceptionHandler转为AjaxResult
 */
public class CustomException extends RuntimeException {

    /**
     * Both fields are final, so code and message are fixed at creation.
     */
    private final Integer code;

    private final String msg;

    private CustomException(Integer code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public static CustomException instance() {
        return instance("系统异常");
    }

    public static CustomException instance(String msg) {
        return instance(500, msg);
    }

    public static CustomException instance(int code, String msg) {
        return new CustomException(code, msg);
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
