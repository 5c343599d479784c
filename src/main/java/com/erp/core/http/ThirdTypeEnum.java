/*
 * Types of outside interfaces; each constant carries an Integer code read through getCode.
 */
package com.erp.core.http;

/**
 * 第三方接口类型, code记入HttpLog
 */
public enum ThirdTypeEnum {
    ;

    private final Integer code;

    ThirdTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
