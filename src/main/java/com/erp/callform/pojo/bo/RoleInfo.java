package com.erp.callform.pojo.bo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色基本信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RoleInfo {
    /**
     * 角色ID
     */
    private Long roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 角色标识
     */
    private String roleKey;
    /**
     * 数据范围
     */
    private Integer dataScope;
}
