/*
 * Lists call contracts through a single mapper query, either with a data-source filter or limited
 * to the current logged-in user's contracts. Both paths pass 1 as the fixed status argument.
 */
package com.erp.callform.service.impl;

import com.erp.callform.mapper.CallContractMapper;
import com.erp.callform.pojo.vo.contract.CallContractVo;
import com.erp.callform.service.baseinter.CallContractService;
import com.erp.callform.service.inter.ContractService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContractServiceImpl implements ContractService {
    @Autowired
    private TokenService tokenService;
    @Autowired
    private CallContractService callContractService;
    @Autowired
    private CallContractMapper callContractMapper;

    @Override
    public List<CallContractVo> list(String likeStr, Integer dataFrom) {
        // The user argument is null here and dataFrom is passed through, the reverse of
        // listByLoginUser.
        return callContractMapper.list(null, 1,dataFrom, likeStr);
    }

    @Override
    public List<CallContractVo> listByLoginUser(String likeStr) {
        // Without a login or a user id the method throws instead of falling back to the unfiltered
        // list.
        LoginInfo loginInfo = tokenService.getLoginInfo();
        if (loginInfo != null&&loginInfo.getUserId()!=null){
            return callContractMapper.list(loginInfo.getUserId(),1,null,likeStr);
        }
        throw CustomException.instance("获取登录信息失败");
    }


}
