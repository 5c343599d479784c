/*
 * Request body that sets one key's value. keyName must be non-blank, while value may be null or
 * empty.
 */
package com.erp.callform.pojo.rf.paramrf;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 系统设置
 */
@Data
public class SystemSettingsRf {
    @NotBlank(message = "键名不能为空")
    private String keyName;
    /**
     * 键值
     */
    private String value;
}
