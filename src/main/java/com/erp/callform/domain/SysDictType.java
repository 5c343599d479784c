package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字典类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_dict_type")
public class SysDictType extends BaseEntity {
    // 类型ID
    private Long typeId;
    // 父级类型ID
    private Long parentId;
    // 类型名称
    private String typeName;
    // 字典key
    private String dictKey;
    // 状态
    private Integer status;
    // 排序
    private Integer sort;
    // 备注
    private String remark;
}
