package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户数据权限部门
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_user_dept")
public class SysUserDept extends BaseEntity {
    // 用户ID
    private Long userId;
    // 部门ID
    private Long deptId;
    // 来源 0角色数据范围 1用户授权
    private Integer type;
}
