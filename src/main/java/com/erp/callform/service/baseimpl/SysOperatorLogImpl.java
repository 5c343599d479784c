/*
 * Stores and queries operation log records. insert copies every field of an OperLog into a new
 * SysOperatorLog row. The list methods return records newest first by timeStamp, and listByParam
 * narrows them by whichever criteria are supplied.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysOperatorLog;
import com.erp.callform.mapper.SysOperatorLogMapper;
import com.erp.callform.service.baseinter.SysOperatorLogService;
import com.erp.core.bean.OperLog;
import com.erp.core.utils.JsonUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SysOperatorLogImpl extends ServiceImpl<SysOperatorLogMapper, SysOperatorLog> implements SysOperatorLogService {
    /**
     * Used only to report a failed insert.
     */
    private static final Logger logger = LoggerFactory.getLogger(SysOperatorLogImpl.class);

    @Override
    public void insert(OperLog operLog) {
        // The argument order must match the parameter order of the SysOperatorLog constructor.
        // Swapping two fields of the same type would still compile but store them in the wrong
        // columns.
        SysOperatorLog sysOperatorLog = new SysOperatorLog(
                operLog.getTitle(), operLog.getBusinessType(), operLog.getMethod(),
                operLog.getRequestMethod(), operLog.getOperatorType(), operLog.getOperId(),
                operLog.getOperName(), operLog.getDeptId(), operLog.getDeptName(),
                operLog.getOperIp(), operLog.getRequestUrl(), operLog.getRequestParam(),
                operLog.getResponeResult(), operLog.getStatus(), operLog.getReason(),
                operLog.getTimeStamp());
        // A false result from save is only logged, with the built row as JSON; the method does not
        // throw for it.
        if (!this.save(sysOperatorLog)) {
            logger.error("插入操作日志失败【" + JsonUtils.toJson(sysOperatorLog) + "】");
        }
    }

    @Override
    public List<SysOperatorLog> listByDesc() {
        LambdaQueryWrapper<SysOperatorLog> query = new LambdaQueryWrapper<>();
        query.orderByDesc(SysOperatorLog::getTimeStamp);
        return this.list(query);
    }

    @Override
    public List<SysOperatorLog> listByParam(String title, Integer businessType, String requestMethod, Integer operatorType, String operName, String requestUrl, Integer status, Date beginTime, Date endTime) {
        LambdaQueryWrapper<SysOperatorLog> query = new LambdaQueryWrapper<>();
        // Text filters skip null and empty strings and use like, which matches the value anywhere
        // in the column. Numeric filters skip null and match exactly.
        if (StringUtils.isNotEmpty(title)) {
            query.like(SysOperatorLog::getTitle, title);
        }
        if (businessType != null) {
            query.eq(SysOperatorLog::getBusinessType, businessType);
        }
        if (StringUtils.isNotEmpty(requestMethod)) {
            query.like(SysOperatorLog::getRequestMethod, requestMethod);
        }
        if (operatorType != null) {
            query.eq(SysOperatorLog::getOperatorType, operatorType);
        }
        if (StringUtils.isNotEmpty(operName)) {
            query.like(SysOperatorLog::getOperName, operName);
        }
        if (StringUtils.isNotEmpty(requestUrl)) {
            query.like(SysOperatorLog::getRequestUrl, requestUrl);
        }
        if (status != null) {
            query.eq(SysOperatorLog::getStatus, status);
        }
        // Both time bounds are inclusive. Giving only one leaves the range open on the other side;
        // for example, passing only beginTime returns every record at or after it.
        if (beginTime != null) {
            query.ge(SysOperatorLog::getTimeStamp, beginTime);
        }
        if (endTime != null) {
            query.le(SysOperatorLog::getTimeStamp, endTime);
        }
        query.orderByDesc(SysOperatorLog::getTimeStamp);
        return this.list(query);
    }

}
