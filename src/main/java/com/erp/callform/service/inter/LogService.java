package com.erp.callform.service.inter;

import com.erp.callform.domain.SysOperatorLog;
import com.erp.callform.domain.SysSignLog;
import com.erp.core.bean.LoginLog;
import com.erp.core.bean.OperLog;

import java.util.Date;
import java.util.List;

/**
 * 日志相关接口
 */
public interface LogService {

    /**
     * 保存登录日志
     */
    void sendLoginLog(LoginLog loginLog);

    /**
     * 保存操作日志
     */
    void sendOperLog(OperLog operLog);

    /**
     * 查询系统日志列表
     *
     * @param title         模块标题
     * @param businessType  业务类型
     * @param requestMethod 请求方式
     * @param operatorType  操作类别
     * @param operName      操作人员
     * @param requestUrl    请求地址
     * @param status        状态
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @return 操作日志
     */
    List<SysOperatorLog> listOperLog(String title, Integer businessType, String requestMethod,
                                     Integer operatorType, String operName, String requestUrl,
                                     Integer status, Date beginTime, Date endTime);

    /**
     * 查询用户登录日志列表
     *
     * @param userName  用户名称
     * @param msg       提示消息
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return 登录记录
     */
    List<SysSignLog> listLoginLog(String userName, String msg, Date beginTime, Date endTime);
}
