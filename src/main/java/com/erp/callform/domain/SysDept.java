package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 部门
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_dept")
public class SysDept extends BaseEntity {
    // 部门ID
    private Long deptId;
    // 父级部门ID
    private Long parentId;
    // 部门名称
    private String deptName;
    // 描述
    private String description;
    // 状态
    private Integer status;
    // 排序
    private Integer sort;
}
