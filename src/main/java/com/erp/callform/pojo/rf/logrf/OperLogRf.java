package com.erp.callform.pojo.rf.logrf;

import com.erp.core.bean.PageRf;

import java.util.Date;

import lombok.Data;

/**
 * 操作日志查询
 */
@Data
public class OperLogRf extends PageRf {
    /**
     * 模块标题
     */
    private String title;
    /**
     * 业务类型
     */
    private Integer businessType;
    /**
     * 请求方式
     */
    private String requestMethod;
    /**
     * 操作类别
     */
    private Integer operatorType;
    /**
     * 操作人
     */
    private String operName;
    /**
     * 请求URL
     */
    private String requestUrl;
    /**
     * 操作状态
     */
    private Integer status;
    /**
     * 开始时间
     */
    private Date beginTime;
    /**
     * 结束时间
     */
    private Date endTime;
}
