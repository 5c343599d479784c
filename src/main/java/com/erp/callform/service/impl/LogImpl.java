/*
 * Writes login and operation log records through their table services and queries them by filter.
 * The two send methods are @Async, so under Spring async support the insert runs off the caller's
 * thread. The two list methods turn a null or empty query result into a new empty list.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysOperatorLog;
import com.erp.callform.domain.SysSignLog;
import com.erp.callform.service.baseinter.SysOperatorLogService;
import com.erp.callform.service.baseinter.SysSignLogService;
import com.erp.callform.service.inter.LogService;
import com.erp.core.bean.LoginLog;
import com.erp.core.bean.OperLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class LogImpl implements LogService {

    @Autowired
    private SysOperatorLogService sysOperatorLogService;
    @Autowired
    private SysSignLogService sysSignLogService;

    @Override
    @Async
    public void sendLoginLog(LoginLog loginLog) {
        sysSignLogService.insert(loginLog);
    }

    @Override
    @Async
    public void sendOperLog(OperLog operLog) {
        sysOperatorLogService.insert(operLog);
    }

    @Override
    public List<SysOperatorLog> listOperLog(String title, Integer businessType, String requestMethod, Integer operatorType,
                                            String operName, String requestUrl, Integer status, Date beginTime, Date endTime) {
        List<SysOperatorLog> listOperLog = sysOperatorLogService.listByParam(title, businessType, requestMethod, operatorType,
                operName, requestUrl, status, beginTime, endTime);
        // Null from the service is normalized to an empty list, so callers can iterate the result
        // without a null check.
        if(listOperLog == null || listOperLog.size() == 0){
            return new ArrayList<>();
        }
        return listOperLog;
    }

    @Override
    public List<SysSignLog> listLoginLog(String userName, String msg, Date beginTime, Date endTime) {
        List<SysSignLog> list = sysSignLogService.listByParam(userName, msg, beginTime, endTime);
        if(list == null || list.size() == 0){
            return new ArrayList<>();
        }
        return list;
    }
}
