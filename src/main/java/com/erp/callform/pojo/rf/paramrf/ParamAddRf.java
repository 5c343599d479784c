/*
 * Request body for adding a parameter to a directory. dirId must be non-null, and name and keyName
 * need non-whitespace text, while value may be null or empty.
 */
package com.erp.callform.pojo.rf.paramrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增参数
 */
@Data
public class ParamAddRf {
    @NotNull(message = "参数目录不能为空")
    private Long dirId;
    @NotBlank(message = "参数名称不能为空")
    private String name;
    @NotBlank(message = "键名不能为空")
    private String keyName;
    /**
     * 键值
     */
    private String value;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 备注
     */
    private String remark;
}
