/*
 * Request body for renaming a call user. id must be non-null, and the name must contain at least
 * one non-whitespace character.
 */
package com.erp.callform.pojo.rf.calluserrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改报单员
 */
@Data
public class CallUserEditRf {
    @NotNull(message = "id不能为空")
    private Long id;
    @NotBlank(message = "报单员姓名不能为空")
    private String callUserName;
}
