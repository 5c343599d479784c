/*
 * Manages the people attached to a call contract: listing them, adding one by phone number,
 * renaming one and toggling the link's status. add requires the contract to exist. It then finds
 * or creates a SysUser whose user name is the phone number. Finally it finds or creates the
 * CallContractUser row that joins that account to the contract. edit and switchStatus start from
 * the link row's id, so they change the account and the link separately.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.CallContract;
import com.erp.callform.domain.CallContractUser;
import com.erp.callform.domain.SysUser;
import com.erp.callform.mapper.CallContractUserMapper;
import com.erp.callform.pojo.vo.calluser.CallUserVo;
import com.erp.callform.service.baseinter.CallContractService;
import com.erp.callform.service.baseinter.CallContractUserService;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.callform.service.inter.CallUserService;
import com.erp.core.error.CustomException;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.PinyinUtil;
import com.erp.core.utils.SecurityUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CallUserServiceImpl implements CallUserService {
    @Autowired
    private SysUserService sysUserService;
    @Autowired
    private CallContractService callContractService;
    @Autowired
    private CallContractUserService callContractUserService;
    @Autowired
    private CallContractUserMapper callContractUserMapper;

    @Override
    public List<CallUserVo> listByContractId(Long contractId, String callUserName, String callUserTell) {
        // Filtering by name and phone is done entirely in the mapper query; nothing is checked
        // here.
        return callContractUserMapper.listByContractId(contractId, callUserName, callUserTell);
    }

    @Override
    public CallUserVo add(Long contractId, String callUserName, String callUserTell) {
        CallContract callContract=callContractService.getByContractId(contractId);
        if (callContract==null){
            throw CustomException.instance("获取合同信息失败");
        }


        // The phone number is the account's user name, so one phone maps to one account shared
        // across contracts. An existing account keeps its stored real name even when callUserName
        // differs.
        SysUser sysUser = sysUserService.getByUserName(callUserTell,null);
        if (sysUser == null) {
            // A fresh salt is fed to encryptPassword and also stored on the user, so the hash can
            // be recomputed later; the initial password is the phone number itself.
            String slat = IdUtils.randomUUID();
            sysUser = new SysUser(
                    IdUtils.getUnid(),
                    callUserTell,
                    PinyinUtil.toJpm(callUserName),
                    SecurityUtils.encryptPassword(callUserTell, slat),
                    slat,
                    callUserName,
                    callUserTell,
                    165366359189817L,
                    1,
                    0,
                    0L,
                    null
            );
            if (!sysUserService.save(sysUser)) {
                throw CustomException.instance("注册报单员失败");
            }
        }
        // Reusing an existing link means repeated calls for the same contract and phone create
        // nothing new. The old link is returned with its current status, possibly 0, while a new
        // link starts at 1.
        CallContractUser callContractUser = callContractUserService.getByContractIdAndUserId(contractId, sysUser.getUserId());
        if (callContractUser == null) {
            callContractUser = new CallContractUser(
                    IdUtils.getUnid(),
                    contractId,
                    sysUser.getUserId(),
                    1
            );
            if (!callContractUserService.save(callContractUser)) {
                throw CustomException.instance("添加报单员失败");
            }
        }

        // The name and phone come from the arguments rather than the stored account, so they echo
        // the request.
        return new CallUserVo(
                callContractUser.getId(),
                callContractUser.getContractId(),
                sysUser.getUserId(),
                callUserName,
                callUserTell,
                callContractUser.getStatus()
        );
    }

    @Override
    public CallUserVo edit(Long id, String callUserName) {
        CallContractUser callContractUser = callContractUserService.getById(id);
        if (callContractUser == null) {
            throw CustomException.instance("报单员信息不存在");
        }

        // The account may also be linked to other contracts, so the new real name shows up under
        // all of them.
        SysUser sysUser = sysUserService.getByUserId(callContractUser.getUserId());
        if (sysUser == null) {
            throw CustomException.instance("报单员账号不存在");
        }

        sysUser.setRealName(callUserName);
        if (!sysUserService.updateById(sysUser)) {
            throw CustomException.instance("保存报单员信息失败");
        }

        // The phone is read back from the user name, which add set to the phone number.
        return new CallUserVo(
                callContractUser.getId(),
                callContractUser.getContractId(),
                sysUser.getUserId(),
                callUserName,
                sysUser.getUserName(),
                callContractUser.getStatus()
        );
    }

    @Override
    public void switchStatus(Long id) {
        CallContractUser callContractUser = callContractUserService.getById(id);
        if (callContractUser == null) {
            throw CustomException.instance("报单员信息不存在");
        }
        // Only 1 becomes 0; 0 or any other stored value becomes 1, e.g. 2 becomes 1.
        if (callContractUser.getStatus() == 1) {
            callContractUser.setStatus(0);
        } else {
            callContractUser.setStatus(1);
        }
        if (!callContractUserService.updateById(callContractUser)) {
            throw CustomException.instance("切换状态失败");
        }
    }

}
