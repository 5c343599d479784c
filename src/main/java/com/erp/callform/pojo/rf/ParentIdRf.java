/*
 * Request body carrying one parent id; validation rejects it when parentId is null.
 */
package com.erp.callform.pojo.rf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 父级参数, 0为全部
 */
@Data
public class ParentIdRf {
    @NotNull(message = "父级ID不能为空")
    private Long parentId;
}
