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
     * @param operName      操作人员
     * @param status        状态
     * @param operIp        IP地址
     * @param operLocation  操作地点
     * @param pageNum       页码
     * @param beginTime     开始时间
     * @param endTime       结束时间
     * @return 操作日志
     */
    List<SysOperatorLog> listOperLog(String title, Integer businessType, String operName,
                                     Integer status, String operIp, String operLocation,
                                     Integer pageNum, Date beginTime, Date endTime);

    /**
     * 查询用户登录日志列表
     *
     * @param userName  用户名称
     * @param loginIp   登录地址
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return 登录记录
     */
    List<SysSignLog> listLoginLog(String userName, String loginIp, Date beginTime, Date endTime);
}
