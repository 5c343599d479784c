/*
 * Request body setting a new password for a user. userId must be non-null and newPassword
 * non-blank, with no length check.
 */
package com.erp.callform.pojo.rf.userrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 重置密码
 */
@Data
public class UpdatePasswordRf {
    @NotNull(message = "用户ID不能为空")
    private Long userId;
    @NotBlank(message = "新密码不能为空")
    private String newPassword;
}
