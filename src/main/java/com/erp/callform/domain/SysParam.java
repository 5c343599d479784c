package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_param")
public class SysParam extends BaseEntity {
    // 参数ID
    private Long paramId;
    // 参数目录ID
    private Long dirId;
    // 参数名称
    private String name;
    // 键名
    private String keyName;
    // 键值
    private String value;
    // 排序
    private Integer sort;
    // 备注
    private String remark;
}
