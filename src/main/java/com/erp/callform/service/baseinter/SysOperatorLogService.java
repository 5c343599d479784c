/*
 * Declares the operation-log service on top of IService's generic CRUD. It adds an insert, a
 * descending listing and a filtered listing.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysOperatorLog;
import com.erp.core.bean.OperLog;

import java.util.Date;
import java.util.List;

public interface SysOperatorLogService extends IService<SysOperatorLog> {
    /**
     * Takes an OperLog rather than the SysOperatorLog entity this service stores.
     */
    void insert(OperLog operLog);

    List<SysOperatorLog> listByDesc();

    /**
     * Takes nine filter values: text fields, numeric type codes, a status, and two Date bounds.
     */
    List<SysOperatorLog> listByParam(String title,
                                     Integer businessType,
                                     String requestMethod,
                                     Integer operatorType,
                                     String operName,
                                     String requestUrl,
                                     Integer status,
                                     Date beginTime,
                                     Date endTime);

}
