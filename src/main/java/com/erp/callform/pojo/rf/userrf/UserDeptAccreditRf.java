/*
 * Request body granting departments to a user. userId is required, while deptIds may be null or
 * empty.
 */
package com.erp.callform.pojo.rf.userrf;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 用户数据权限
 */
@Data
public class UserDeptAccreditRf {
    @NotNull(message = "用户ID不能为空")
    private Long userId;
    /**
     * 部门ID
     */
    private List<Long> deptIds;
}
