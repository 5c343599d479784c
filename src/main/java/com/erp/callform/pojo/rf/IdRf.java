/*
 * Request body carrying one primary key; validation rejects it when id is null.
 */
package com.erp.callform.pojo.rf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 主键参数
 */
@Data
public class IdRf {
    @NotNull(message = "id不能为空")
    private Long id;
}
