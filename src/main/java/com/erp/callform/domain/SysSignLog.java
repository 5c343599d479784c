package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录日志
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_sign_log")
public class SysSignLog extends BaseEntity {
    // 日志ID
    private String logId;
    // 用户ID
    private Long userId;
    // 用户名
    private String userName;
    // IP地址
    private String ipAddr;
    // 状态 1登入 2登出
    private Integer status;
    // 消息
    private String msg;
    // 时间
    private Date timeStamp;
}
