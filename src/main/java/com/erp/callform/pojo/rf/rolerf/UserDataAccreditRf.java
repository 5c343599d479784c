/*
 * Request body setting a role's data scope. roleId and dataScope are required, and dataScope has
 * no range check; deptIds may be null or empty.
 */
package com.erp.callform.pojo.rf.rolerf;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 角色数据权限
 */
@Data
public class UserDataAccreditRf {
    @NotNull(message = "角色ID不能为空")
    private Long roleId;
    @NotNull(message = "数据范围不能为空")
    private Integer dataScope;
    /**
     * 自定义部门ID
     */
    private List<Long> deptIds;
}
