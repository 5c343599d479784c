package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 参数目录
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_param_dir")
public class SysParamDir extends BaseEntity {
    // 目录ID
    private Long dirId;
    // 父级目录ID
    private Long parentId;
    // 目录名称
    private String name;
    // 排序
    private Integer sort;
    // 备注
    private String remark;
}
