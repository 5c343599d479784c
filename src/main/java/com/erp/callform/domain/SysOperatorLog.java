package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 操作日志
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_operator_log")
public class SysOperatorLog extends BaseEntity {
    // 模块标题
    private String title;
    // 业务类型
    private Integer businessType;
    // 方法名称
    private String method;
    // 请求方式
    private String requestMethod;
    // 操作类别
    private Integer operatorType;
    // 操作人ID
    private Long operId;
    // 操作人
    private String operName;
    // 部门ID
    private Long deptId;
    // 部门名称
    private String deptName;
    // 操作IP
    private String operIp;
    // 请求URL
    private String requestUrl;
    // 请求参数
    private String requestParam;
    // 返回结果
    private String responeResult;
    // 操作状态
    private Integer status;
    // 错误消息
    private String msg;
    // 操作时间
    private Date timeStamp;
}
