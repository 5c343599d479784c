/*
 * One operation log entry, filled by AuthorizeAspect and sent through LogService. requestParam and
 * responeResult hold JSON text, and timeStamp is the moment the entry was built, before the call
 * ran.
 */
package com.erp.core.bean;

import java.util.Date;

import lombok.Data;

/**
 * 操作日志
 */
@Data
public class OperLog {
    /**
     * 模块标题
     */
    private String title;
    /**
     * 业务类型, BusinessType的序号
     */
    private Integer businessType;
    /**
     * 类名.方法名
     */
    private String method;
    private String requestMethod;
    /**
     * 操作类别
     */
    private Integer operatorType;
    private Long operId;
    private String operName;
    private Long deptId;
    private String deptName;
    private String operIp;
    private String requestUrl;
    private String requestParam;
    private String responeResult;
    /**
     * 操作状态 0成功 1失败
     */
    private Integer status;
    /**
     * 失败原因
     */
    private String reason;
    private Date timeStamp;
}
