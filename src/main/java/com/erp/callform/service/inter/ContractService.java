package com.erp.callform.service.inter;

import com.erp.callform.pojo.vo.contract.CallContractVo;

import java.util.List;

/**
 * Contract queries. There is an admin listing filtered by a search string and data source, and a
 * listing scoped to the logged-in user.
 */
public interface ContractService {

    /**
     * 查询合同列表数据
     */
    List<CallContractVo> list(String likeStr, Integer dataFrom);

    /**
     * 查询登录用户合同列表数据
     */
    List<CallContractVo> listByLoginUser(String likeStr);
}
