/*
 * Request body that changes only a dictionary entry's status; both id and status must be non-null.
 */
package com.erp.callform.pojo.rf.dictrf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改字典数据状态
 */
@Data
public class DictEditStatusRf {
    @NotNull(message = "id不能为空")
    private Long id;
    @NotNull(message = "状态不能为空")
    private Integer status;
}
