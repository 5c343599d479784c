package com.erp.callform.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 参数键值
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SysParamVo {
    /**
     * 键名
     */
    private String keyName;
    /**
     * 键值
     */
    private String value;
}
