package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.CallContract;

import java.util.List;

/**
 * <p>
 * 合同-基本信息 服务类
 * </p>
 *
 */
public interface CallContractService extends IService<CallContract> {

    /**
     * 合同列表
     */
    List<CallContract> list(List<Long> contractIds, Integer status, Integer dataFrom, String likeStr);

    /**
     * 根据合同ID
     */
    CallContract getByContractId(Long contractId);
}
