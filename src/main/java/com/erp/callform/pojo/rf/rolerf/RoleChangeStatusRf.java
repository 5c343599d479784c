/*
 * Request body that switches a role's status. roleId and status must both be non-null, with no
 * range check on status.
 */
package com.erp.callform.pojo.rf.rolerf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改角色状态
 */
@Data
public class RoleChangeStatusRf {
    @NotNull(message = "角色ID不能为空")
    private Long roleId;
    @NotNull(message = "状态不能为空")
    private Integer status;
}
