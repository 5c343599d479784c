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
     * The two dates bound the plan time, and userId and status narrow the rows further.
     */
    List<CallForm> list(Long userId, String likeStr, Date planBeginTime, Date planEndTime, Integer status);
}
