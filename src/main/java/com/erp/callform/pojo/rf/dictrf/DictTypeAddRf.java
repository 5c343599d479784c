/*
 * Request body for adding a dictionary type under a parent. parentId must be non-null, typeName
 * and dictKey must each contain non-whitespace text, and sort and remark are optional.
 */
package com.erp.callform.pojo.rf.dictrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增字典类型
 */
@Data
public class DictTypeAddRf {
    @NotNull(message = "父级类型不能为空")
    private Long parentId;
    @NotBlank(message = "类型名称不能为空")
    private String typeName;
    @NotBlank(message = "字典key不能为空")
    private String dictKey;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 备注
     */
    private String remark;
}
