/*
 * Request body for editing a department. It repeats the add form's checks on parentId and
 * deptName, and adds a required id and status, so a request without status fails validation.
 */
package com.erp.callform.pojo.rf.deptrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改部门
 */
@Data
public class DeptEditRf {
    @NotNull(message = "id不能为空")
    private Long id;
    @NotNull(message = "父级部门不能为空")
    private Long parentId;
    @NotBlank(message = "部门名称不能为空")
    private String deptName;
    /**
     * 描述
     */
    private String description;
    /**
     * Status is required here, although the add form has no status field at all.
     */
    @NotNull(message = "状态不能为空")
    private Integer status;
    /**
     * 排序
     */
    private Integer sort;
}
