package com.erp.callform.pojo.vo;

import com.erp.callform.pojo.bo.UserInfo;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description 返回当前用户的详细信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserInfoVo {

    /**
     * 用户信息
     */
    private UserInfo userInfo;

    /**
     * 角色标识
     */
    private Set<String> roles;

    /**
     * 权限标识
     */
    private List<SysMenuVo> permissions;

    /**
     * 权限列表
     */
    private Set<String> purview;

}
