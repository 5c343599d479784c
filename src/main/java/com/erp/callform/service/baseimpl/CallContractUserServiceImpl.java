/*
 * Looks up links between contracts and users: the active links of one user, and the single link
 * for a contract and user pair regardless of status.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.CallContractUser;
import com.erp.callform.mapper.CallContractUserMapper;
import com.erp.callform.service.baseinter.CallContractUserService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CallContractUserServiceImpl extends ServiceImpl<CallContractUserMapper, CallContractUser> implements CallContractUserService {
    @Override
    public List<CallContractUser> listByUserId(Long userId) {
        // Status is fixed at 1, so links with any other status never appear here, unlike
        // getByContractIdAndUserId.
        return list(new LambdaQueryWrapper<CallContractUser>()
                .eq(CallContractUser::getUserId,userId)
                .eq(CallContractUser::getStatus,1));
    }

    @Override
    public CallContractUser getByContractIdAndUserId(Long contractId, Long userId) {
        // No status filter is applied; more than one row for the pair makes getOne fail, and none
        // returns null.
        return getOne(new LambdaQueryWrapper<CallContractUser>()
                .eq(CallContractUser::getUserId,userId)
                .eq(CallContractUser::getContractId,contractId));
    }
}
