package com.erp.callform.pojo.rf.rolerf;

import com.erp.core.bean.PageRf;

import lombok.Data;

/**
 * 角色查询
 */
@Data
public class RoleSelectRf extends PageRf {
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 状态
     */
    private Integer status;
}
