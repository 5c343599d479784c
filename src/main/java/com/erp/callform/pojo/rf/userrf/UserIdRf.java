/*
 * Request body carrying one user id; validation rejects it when userId is null.
 */
package com.erp.callform.pojo.rf.userrf;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 用户ID参数
 */
@Data
public class UserIdRf {
    @NotNull(message = "用户ID不能为空")
    private Long userId;
}
