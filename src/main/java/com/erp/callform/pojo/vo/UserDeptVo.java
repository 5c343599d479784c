/*
 * Groups department ids granted through the account's roles, department ids the user belongs to,
 * and the department list returned to the caller. The only constructor takes all three lists, so
 * the class offers no empty constructor. Each setter replaces a whole list reference; none merges
 * into the existing list.
 */
package com.erp.callform.pojo.vo;

import java.util.List;

/**
 * @description 当前用户部门信息封装类
 */
public class UserDeptVo {
    /**
     * 账号所拥有的部门id
     */
    private List<Long> roleDeptIds;

    /**
     * 用户所属部门id
     */
    private List<Long> userDeptIds;


    /**
     * 返回的部门结构
     */
    private List<DeptVo> deptVoList;

    public UserDeptVo(List<Long> roleDeptIds, List<Long> userDeptIds, List<DeptVo> deptVoList) {
        this.roleDeptIds = roleDeptIds;
        this.userDeptIds = userDeptIds;
        this.deptVoList = deptVoList;
    }

    public List<Long> getRoleDeptIds() {
        return roleDeptIds;
    }

    public void setRoleDeptIds(List<Long> roleDeptIds) {
        this.roleDeptIds = roleDeptIds;
    }

    public List<Long> getUserDeptIds() {
        return userDeptIds;
    }

    public void setUserDeptIds(List<Long> userDeptIds) {
        this.userDeptIds = userDeptIds;
    }

    public List<DeptVo> getDeptVoList() {
        return deptVoList;
    }

    public void setDeptVoList(List<DeptVo> deptVoList) {
        this.deptVoList = deptVoList;
    }
}
