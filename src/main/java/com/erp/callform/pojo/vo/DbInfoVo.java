package com.erp.callform.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用于返回当前用户的账套数据信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DbInfoVo {
    //账套id
    private Long setId;
    //账套名称
    private String setName;
}
