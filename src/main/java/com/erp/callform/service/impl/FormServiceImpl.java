/*
 * Reads and creates call forms through CallFormService. Listing can be open to everyone or limited
 * to the user that TokenService reports as logged in. A new form is stamped with that user's id
 * and names and gets the waiting-approval status. A single form is fetched by id and must exist.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.CallForm;
import com.erp.callform.pojo.rf.formrf.CallFormAddRf;
import com.erp.callform.pojo.rf.formrf.CallFormQueryRf;
import com.erp.callform.service.baseinter.CallFormService;
import com.erp.callform.service.inter.FormService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.constant.LogicConstants;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormServiceImpl implements FormService {

    @Autowired
    private TokenService tokenService;
    @Autowired
    private CallFormService callFormService;

    @Override
    public List<CallForm> list(CallFormQueryRf rf) {
        // Passes null as the user id, so unlike listByLoginUser no user filter is supplied.
        return callFormService.list(null, rf.getLikeStr(), rf.getPlanBeginTime(), rf.getPlanEndTime(), rf.getStatus());
    }

    @Override
    public List<CallForm> listByLoginUser(CallFormQueryRf rf) {
        LoginInfo loginInfo = tokenService.getLoginInfo();
        // Throws when there is no login info or it has no user id, so the listing is never run
        // without a user.
        if(loginInfo == null || loginInfo.getUserId() == null){
            throw CustomException.instance("获取登录信息失败");
        }
        return callFormService.list(loginInfo.getUserId(),rf.getLikeStr(),rf.getPlanBeginTime(), rf.getPlanEndTime(), rf.getStatus());
    }

    @Override
    public CallForm add(CallFormAddRf rf) {
        LoginInfo loginInfo = tokenService.getLoginInfo();
        // The new form gets a generated unid, an empty string in one field, the waiting-approval
        // status, and the creator's id, real name and user name taken from the login info.
        CallForm callForm = new CallForm(IdUtils.getUnid(), rf.getContractId(),
                rf.getProductProjectName(), rf.getProductConstructOrg(), rf.getConstructPosition(),
                rf.getStrengthLevel(), rf.getPlanNum(), rf.getPlanTime(), rf.getPlanType(), rf.getPlaceMap(),
                rf.getHaulDistance(), rf.getSpotUserName(), rf.getSpotUserTell(), rf.getSendInspect(), rf.getInspectInfo(),
                rf.getDetails(), "", LogicConstants.BUS_CALL_FORM_STATUS_APPROVE_WAIT, loginInfo.getUserId(), loginInfo.getRealName(), loginInfo.getUserName());
        if(!callFormService.save(callForm)){
            throw CustomException.instance("保存报单数据失败");
        }
        return callForm;
    }

    @Override
    public CallForm getOne(Long id) {
        CallForm callForm = callFormService.getById(id);
        // A missing id throws instead of returning null, so callers always receive a form.
        if(callForm==null){
            throw CustomException.instance("报单信息不存在");
        }
        return callForm;
    }

}
