/*
 * Bundles an account's role ids with the full role records. The only constructor takes both, and
 * the lists are stored by reference.
 */
package com.erp.callform.pojo.vo;

import com.erp.callform.domain.SysRole;

import java.util.List;

/**
 * @description 返回账号的角色信息
 */
public class UserRoleVo {
    /**
     * 账号所拥有的角色id
     */
    private List<Long> roleIds;

    /**
     * 账号所拥有的角色信息
     */
    private List<SysRole> sysRoleList;

    public UserRoleVo(List<Long> roleIds, List<SysRole> sysRoleList) {
        this.roleIds = roleIds;
        this.sysRoleList = sysRoleList;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    /**
     * The role list is exposed only through getAcRoleList and setAcRoleList, so getter-based
     * mapping sees the property as acRoleList, not sysRoleList.
     */
    public List<SysRole> getAcRoleList() {
        return sysRoleList;
    }

    public void setAcRoleList(List<SysRole> sysRoleList) {
        this.sysRoleList = sysRoleList;
    }
}
