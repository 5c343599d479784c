package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysSignLog;
import com.erp.core.bean.LoginLog;

import java.util.Date;
import java.util.List;

public interface SysSignLogService extends IService<SysSignLog> {
    /**
     * Stores one login log entry built from a LoginLog.
     */
    void insert(LoginLog loginLog);

    List<SysSignLog> listByDesc();

    /**
     * beginTime and endTime bound the login time, alongside the user name and message filters.
     */
    List<SysSignLog> listByParam(String userName, String msg, Date beginTime, Date endTime);

}
