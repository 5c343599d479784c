/*
 * Declares call form operations: list every form or only the logged-in user's forms, with both
 * lists filtered by the same query object, add a form from an add request, and fetch a single form
 * by ID.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.CallForm;
import com.erp.callform.pojo.rf.formrf.CallFormAddRf;
import com.erp.callform.pojo.rf.formrf.CallFormQueryRf;

import java.util.List;

public interface FormService {

    /**
     * 查询登录用户联单列表
     */
    List<CallForm> listByLoginUser(CallFormQueryRf callFormQueryRf);

    /**
     * 查询联单列表
     */
    List<CallForm> list(CallFormQueryRf callFormQueryRf);

    /**
     * 录入联单
     */
    CallForm add(CallFormAddRf callFormAddRf);

    /** 
    * @Description: 查询联单详情
    * @Param: [id] 
    * @return: com.erp.callform.domain.CallForm 
    */
    CallForm getOne(Long id);

}
