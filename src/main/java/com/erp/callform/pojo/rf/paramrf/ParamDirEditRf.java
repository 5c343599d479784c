/*
 * Request body for editing a parameter directory. It adds a required id to the add form's checks
 * on parentId and name, and leaves sort and remark optional.
 */
package com.erp.callform.pojo.rf.paramrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改参数目录
 */
@Data
public class ParamDirEditRf {
    @NotNull(message = "id不能为空")
    private Long id;
    @NotNull(message = "父级目录不能为空")
    private Long parentId;
    @NotBlank(message = "目录名称不能为空")
    private String name;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 备注
     */
    private String remark;
}
