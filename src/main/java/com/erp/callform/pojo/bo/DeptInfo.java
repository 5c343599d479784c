package com.erp.callform.pojo.bo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 部门基本信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DeptInfo {
    /**
     * 部门ID
     */
    private Long deptId;
    /**
     * 父级部门ID
     */
    private Long parentId;
    /**
     * 部门名称
     */
    private String deptName;
}
