/*
 * Declares lookups of contract-user links: all links of one user, or the single link joining a
 * given contract and user.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.CallContractUser;

import java.util.List;

/**
 * <p>
 * 合同-关联人员信息 服务类
 * </p>
 *
 */
public interface CallContractUserService extends IService<CallContractUser> {

    List<CallContractUser> listByUserId(Long userId);

    CallContractUser getByContractIdAndUserId(Long contractId, Long userId);
}
