package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.CallForm;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 报量表 服务类
 * </p>
 *
 */
public interface CallFormService extends IService<CallForm> {

    /**
     * The two dates are presumably the bounds of a date range, and deptId and userId narrow the
     * rows further.
     */
    List<CallForm> list(Long deptId, String productNo,Date date,Date date2,Integer userId);
}
