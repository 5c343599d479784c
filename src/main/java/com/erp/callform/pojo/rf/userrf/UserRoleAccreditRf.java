/*
 * Request body granting roles to a user. userId is required, while roleIds may be null or empty.
 */
package com.erp.callform.pojo.rf.userrf;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 用户角色授权
 */
@Data
public class UserRoleAccreditRf {
    @NotNull(message = "用户ID不能为空")
    private Long userId;
    /**
     * 角色ID
     */
    private List<Long> roleIds;
}
