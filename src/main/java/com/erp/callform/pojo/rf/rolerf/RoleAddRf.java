/*
 * One form serves both adding and editing a role through validation groups. Validated with
 * AddGroup, roleId may be null; with UpdateGroup, it is required. roleKey and roleName must be
 * non-blank in either group, and validating with only the default group checks none of these
 * fields.
 */
package com.erp.callform.pojo.rf.rolerf;

import com.erp.core.validatron.AddGroup;
import com.erp.core.validatron.UpdateGroup;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增/修改角色
 */
@Data
public class RoleAddRf {
    /**
     * Belongs only to UpdateGroup, so a null roleId passes when validated for an add.
     */
    @NotNull(message = "角色ID不能为空", groups = UpdateGroup.class)
    private Long roleId;
    @NotBlank(message = "角色标识不能为空", groups = {AddGroup.class, UpdateGroup.class})
    private String roleKey;
    @NotBlank(message = "角色名称不能为空", groups = {AddGroup.class, UpdateGroup.class})
    private String roleName;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 描述
     */
    private String description;
}
