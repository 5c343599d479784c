/*
 * Groups one user's info, role list, department info and menu id list into a single object. The
 * constructor stores the given lists without copying them, so the getters return those same list
 * references and any change to them is visible to every holder.
 */
package com.erp.callform.pojo.bo;

import java.util.List;

/**
 * <p>description --- 用户基本信息
 */
public class UserBaseInfo {

    private UserInfo userInfo;
    private List<RoleInfo> roleInfoList;
    private DeptInfo deptInfo;
    private List<Long> menuIds;

    public UserBaseInfo() {}

    public UserBaseInfo(UserInfo userInfo, List<RoleInfo> roleInfoList, DeptInfo deptInfo, List<Long> menuIds) {
        this.userInfo = userInfo;
        this.roleInfoList = roleInfoList;
        this.deptInfo = deptInfo;
        this.menuIds = menuIds;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<RoleInfo> getRoleInfoList() {
        return roleInfoList;
    }

    public DeptInfo getDeptInfo() {
        return deptInfo;
    }

    public List<Long> getMenuIds() {
        return menuIds;
    }

}
