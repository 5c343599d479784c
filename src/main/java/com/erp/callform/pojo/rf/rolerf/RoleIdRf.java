/*
 * Request body carrying one role id; validation rejects it when roleId is null.
 */
package com.erp.callform.pojo.rf.rolerf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 角色ID参数
 */
@Data
public class RoleIdRf {
    @NotNull(message = "角色ID不能为空")
    private Long roleId;
}
