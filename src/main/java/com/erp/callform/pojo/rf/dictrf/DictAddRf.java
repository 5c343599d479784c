/*
 * Request body for adding dictionary data. The type id must be non-null, and both label and value
 * must hold non-whitespace text; sort and remark are optional.
 */
package com.erp.callform.pojo.rf.dictrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增字典数据
 */
@Data
public class DictAddRf {
    @NotNull(message = "字典类型不能为空")
    private Long dictTypeId;
    @NotBlank(message = "字典标签不能为空")
    private String dictLabel;
    @NotBlank(message = "字典值不能为空")
    private String dictValue;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 备注
     */
    private String remark;
}
