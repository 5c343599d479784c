/*
 * Records and queries sign-in log entries. insert copies a LoginLog into a SysSignLog row. Both
 * list methods return entries newest first by timeStamp, and listByParam first applies whichever
 * filters are given.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysSignLog;
import com.erp.callform.mapper.SysSignLogMapper;
import com.erp.callform.service.baseinter.SysSignLogService;
import com.erp.core.bean.LoginLog;
import com.erp.core.utils.JsonUtils;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SysSignLogImpl extends ServiceImpl<SysSignLogMapper, SysSignLog> implements SysSignLogService {
    private static final Logger logger = LoggerFactory.getLogger(SysSignLogImpl.class);

    @Override
    public void insert(LoginLog loginLog) {
        // The constructor arguments are positional and must keep the parameter order of
        // SysSignLog.
        SysSignLog sysSignLog = new SysSignLog(
                loginLog.getLogId(), loginLog.getUserId(), loginLog.getUserName(),
                loginLog.getIpAddr(), loginLog.getStatus(), loginLog.getReason(),
                loginLog.getTimeStamp());
        // A false result from save is logged with the incoming LoginLog as JSON, not the built
        // row, and the method does not throw for it.
        if (!this.save(sysSignLog)) {
            logger.error("插入访问日志失败【" + JsonUtils.toJson(loginLog) + "】");
        }
    }

    @Override
    public List<SysSignLog> listByDesc() {
        LambdaQueryWrapper<SysSignLog> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.orderByDesc(SysSignLog::getTimeStamp);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysSignLog> listByParam(String userName, String msg, Date beginTime, Date endTime) {
        LambdaQueryWrapper<SysSignLog> queryWrapper = new LambdaQueryWrapper<>();
        // Filters are skipped only for null, so an empty string still adds a like condition.
        // userName and msg match anywhere in their columns.
        if (userName != null) {
            queryWrapper.like(SysSignLog::getUserName, userName);
        }
        if (msg != null) {
            queryWrapper.like(SysSignLog::getMsg, msg);
        }
        if (beginTime != null) {
            // The time range is inclusive at both ends and open on any side left null.
            queryWrapper.ge(SysSignLog::getTimeStamp, beginTime);
        }
        if (endTime != null) {
            queryWrapper.le(SysSignLog::getTimeStamp, endTime);
        }
        queryWrapper.orderByDesc(SysSignLog::getTimeStamp);
        return this.list(queryWrapper);
    }

}
