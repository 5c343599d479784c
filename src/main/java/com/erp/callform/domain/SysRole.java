package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_role")
public class SysRole extends BaseEntity {
    // 角色ID
    private Long roleId;
    // 角色名称
    private String roleName;
    // 角色标识
    private String roleKey;
    // 数据范围 1本部门 2本部门及以下 3全部 4自定义
    private Integer dataScope;
    // 状态
    private Integer status;
    // 排序
    private Integer sort;
    // 描述
    private String description;
}
