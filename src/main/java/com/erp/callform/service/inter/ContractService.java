package com.erp.callform.service.inter;

import com.erp.callform.pojo.vo.contract.CallContractVo;

import java.util.List;

/**
 * Contract queries. There is an admin listing filtered by name and status, and a listing scoped to
 * a WeChat login.
 */
public interface ContractService {

    /**
     * 查询合同列表数据
     */
    List<CallContractVo> list(String contractName, Integer status);

    /**
     * 查询登录用户合同列表数据
     */
    List<CallContractVo> listByLoginUser(String wechatOpenId);
}
