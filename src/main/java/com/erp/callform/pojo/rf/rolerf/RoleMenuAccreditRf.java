/*
 * Request body granting menus to a role. roleId is required, but menuIds may be null or empty.
 */
package com.erp.callform.pojo.rf.rolerf;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 角色菜单授权
 */
@Data
public class RoleMenuAccreditRf {
    @NotNull(message = "角色ID不能为空")
    private Long roleId;
    /**
     * 菜单ID
     */
    private List<Long> menuIds;
}
