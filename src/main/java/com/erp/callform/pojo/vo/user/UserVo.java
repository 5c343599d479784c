/*
 * Extends the system user with a default department name and a list of role keys, and can be built
 * from an existing SysUser by copying its bean properties.
 */
package com.erp.callform.pojo.vo.user;

import com.erp.callform.domain.SysUser;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @Description: 用户详细信息
 */
public class UserVo extends SysUser {
    /**
     * 默认组织
     */
    private String defaultDeptName;

    /**
     * 角色key
     */
    private List<String> roleKeyList;

    public UserVo(){}

    public UserVo(SysUser sysUser){
        // Spring's property copy is shallow, so object-valued properties are shared with sysUser.
        BeanUtils.copyProperties(sysUser,this);
    }

    public String getDefaultDeptName() {
        return defaultDeptName;
    }

    public void setDefaultDeptName(String defaultDeptName) {
        this.defaultDeptName = defaultDeptName;
    }

    public List<String> getRoleKeyList() {
        return roleKeyList;
    }

    public void setRoleKeyList(List<String> roleKeyList) {
        this.roleKeyList = roleKeyList;
    }
}
