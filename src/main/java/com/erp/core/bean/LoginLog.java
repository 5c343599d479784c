/*
 * Holds one login attempt: who tried, from which address, the outcome and its reason, the time,
 * and a call count. The class has getters but no setters, so values are fixed once constructed.
 * The no-argument constructor leaves every field null.
 */
package com.erp.core.bean;

import java.util.Date;

public class LoginLog {

    /**序列化id*/
    private Long id;
    /**业务id*/
    private String logId;
    /**用户id*/
    private Long userId;
    /**用户姓名*/
    private String userName;
    /**ip地址*/
    private String ipAddr;
    /**调用次数*/
    private Long callCount;
    /**登录是否成功0 成功 1 失败*/
    private Integer status;
    /**错误原因*/
    private String reason;
    /**时间戳*/
    private Date timeStamp;

    public LoginLog(){

    }

    /**
     * Sets id to 0 and callCount to 0. Use the eight-argument form when a count is known.
     */
    public LoginLog(String logId, Long userId, String userName, String ipAddr, Integer status, String reason, Date timeStamp) {
        this.id = 0L;
        this.logId = logId;
        this.userId = userId;
        this.userName = userName;
        this.ipAddr = ipAddr;
        this.status = status;
        this.reason = reason;
        this.timeStamp = timeStamp;
        this.callCount = 0L;
    }

    /**
     * Same as the seven-argument constructor, except callCount comes from the caller and may
     * therefore be null.
     */
    public LoginLog(String logId, Long userId, String userName, String ipAddr, Integer status, String reason, Date timeStamp, Long callCount) {
        this.id = 0L;
        this.logId = logId;
        this.userId = userId;
        this.userName = userName;
        this.ipAddr = ipAddr;
        this.status = status;
        this.reason = reason;
        this.timeStamp = timeStamp;
        this.callCount = callCount;
    }

    public Long getId() {
        return id;
    }

    public String getLogId() {
        return logId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public Long getCallCount() {
        return callCount;
    }

    public Integer getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }
}
