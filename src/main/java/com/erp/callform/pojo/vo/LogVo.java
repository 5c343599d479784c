/*
 * Carries one operation log entry to the front end. Each raw code (business type, operator type,
 * status) sits beside a display name that the caller supplies separately, so the caller must keep
 * each code and its name consistent. The class has only constructors and getters, and the all-args
 * constructor is the only way to fill the fields.
 */
package com.erp.callform.pojo.vo;

import java.util.Date;

/**
 * 系统操作日志返回前端的VO
 */
public class LogVo {

    /**
     * 日志主键
     */
    private Long id;

    /**
     * 模块标题
     */
    private String title;

    /**
     * 业务类型（0其它 1新增 2修改 3删除）
     */
    private Integer businessType;

    /**
     * 业务类型名
     */
    private String businessTypeName;

    /**
     * 方法名称
     */
    private String method;

    /**
     * 请求方式
     */
    private String requestMethod;

    /**
     * 操作类别（0其它 1后台用户 2手机端用户）
     */
    private Integer operatorType;

    /**
     * 操作类别名
     */
    private String operatorTypeName;

    /**
     * 操作人员
     */
    private Long operId;

    /**
     * 操作人员名称
     */
    private String operName;

    /**
     * 操作人员所属部门
     */
    private Long deptId;

    /**
     * 操作人员所属部门名称
     */
    private String deptName;

    /**
     * 操作地址
     */
    private String operIp;

    /**
     * 操作地点
     */
    private String operLocation;

    /**
     * 请求 URL
     */
    private String requestUrl;

    /**
     * 请求参数
     */
    private String requestParam;

    /**
     * 返回参数
     */
    private String responeResult;

    /**
     * 操作状态（0正常 1异常）
     */
    private Integer status;

    /**
     * 操作状态名
     */
    private String statusName;

    /**
     * 错误消息
     */
    private String msg;

    /**
     * 操作时间
     */
    private Date timeStamp;

    /**
     * Leaves every field null; with no setters, an instance built this way can only expose nulls.
     */
    public LogVo() {
    }

    /**
     * The parameters follow the field order. Many neighbours share a type, such as operIp and
     * operLocation, or requestParam and responeResult. Swapping two of them still compiles and
     * silently puts the values in the wrong fields, so callers must keep to this order.
     */
    public LogVo(Long id, String title, Integer businessType, String businessTypeName,
                 String method, String requestMethod, Integer operatorType, String operatorTypeName,
                 Long operId, String operName, Long deptId, String deptName,
                 String operIp, String operLocation, String requestUrl,
                 String requestParam, String responeResult, Integer status,
                 String statusName, String msg, Date timeStamp) {
        this.id = id;
        this.title = title;
        this.businessType = businessType;
        this.businessTypeName = businessTypeName;
        this.method = method;
        this.requestMethod = requestMethod;
        this.operatorType = operatorType;
        this.operatorTypeName = operatorTypeName;
        this.operId = operId;
        this.operName = operName;
        this.deptId = deptId;
        this.deptName = deptName;
        this.operIp = operIp;
        this.operLocation = operLocation;
        this.requestUrl = requestUrl;
        this.requestParam = requestParam;
        this.responeResult = responeResult;
        this.status = status;
        this.statusName = statusName;
        this.msg = msg;
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public String getOperatorTypeName() {
        return operatorTypeName;
    }

    public Long getOperId() {
        return operId;
    }

    public String getOperName() {
        return operName;
    }

    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getOperIp() {
        return operIp;
    }

    public String getOperLocation() {
        return operLocation;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestParam() {
        return requestParam;
    }

    /**
     * The getter name sets the bean property name, so a serializer that reads getters emits the
     * key responeResult. Renaming this method changes that key for every consumer.
     */
    public String getResponeResult() {
        return responeResult;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored Date itself, so a caller that modifies it also changes this object's
     * timestamp.
     */
    public Date getTimeStamp() {
        return timeStamp;
    }
}
