package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字典数据
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_dict")
public class SysDict extends BaseEntity {
    // 字典ID
    private Long dictId;
    // 字典类型ID
    private Long dictTypeId;
    // 字典标签
    private String dictLabel;
    // 字典值
    private String dictValue;
    // 状态
    private Integer status;
    // 排序
    private Integer sort;
    // 备注
    private String remark;
}
