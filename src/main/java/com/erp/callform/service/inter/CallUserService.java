package com.erp.callform.service.inter;

import com.erp.callform.pojo.vo.calluser.CallUserVo;

import java.util.List;

/**
 * Service contract for contract contact persons. Each entry ties a contract to a phone and a
 * WeChat OpenID.
 */
public interface CallUserService {

    /**
     * 根据合同ID查询对接人员列表
     */
    List<CallUserVo> listByContractId(Long contractId, String phone, String wechatOpenId);

    /**
     * 添加对接人员信息
     */
    CallUserVo add(Long contractId, String phone, String wechatOpenId);

    /**
     * 修改对接人员信息
     */
    CallUserVo edit(Long id, String UserName);

    /**
     * 冻结/启用人员
     */
    void swatchStatus(Long id);
}
