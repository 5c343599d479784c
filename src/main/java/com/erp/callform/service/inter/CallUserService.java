package com.erp.callform.service.inter;

import com.erp.callform.pojo.vo.calluser.CallUserVo;

import java.util.List;

/**
 * Service contract for contract contact persons. Each entry ties a contract to a user, whose user
 * name is the phone.
 */
public interface CallUserService {

    /**
     * 根据合同ID查询对接人员列表
     */
    List<CallUserVo> listByContractId(Long contractId, String callUserName, String callUserTell);

    /**
     * 添加对接人员信息
     */
    CallUserVo add(Long contractId, String callUserName, String callUserTell);

    /**
     * 修改对接人员信息
     */
    CallUserVo edit(Long id, String callUserName);

    /**
     * 冻结/启用人员
     */
    void switchStatus(Long id);
}
