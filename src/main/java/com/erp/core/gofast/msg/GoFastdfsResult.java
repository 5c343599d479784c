/*
 * Generic go-fastdfs reply whose success is judged by status alone.
 */
package com.erp.core.gofast.msg;

import lombok.Data;

/**
 * go-fastdfs接口结果
 */
@Data
public class GoFastdfsResult<T> {
    /**
     * ok 成功, fail 失败
     */
    private String status;
    private String message;
    private T data;

    /**
     * Null or any status other than exactly "ok" counts as failure.
     */
    public boolean isSucc() {
        return "ok".equals(status);
    }
}
