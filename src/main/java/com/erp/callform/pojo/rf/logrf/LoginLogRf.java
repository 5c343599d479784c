package com.erp.callform.pojo.rf.logrf;

import com.erp.core.bean.PageRf;

import java.util.Date;

import lombok.Data;

/**
 * 登录日志查询
 */
@Data
public class LoginLogRf extends PageRf {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 消息
     */
    private String msg;
    /**
     * 开始时间
     */
    private Date beginTime;
    /**
     * 结束时间
     */
    private Date endTime;
}
