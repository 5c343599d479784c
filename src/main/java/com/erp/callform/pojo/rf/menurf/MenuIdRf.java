/*
 * Request body carrying one menu id; validation rejects it when menuId is null.
 */
package com.erp.callform.pojo.rf.menurf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 菜单ID参数
 */
@Data
public class MenuIdRf {
    @NotNull(message = "菜单ID不能为空")
    private Long menuId;
}
