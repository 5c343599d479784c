/*
 * Applet login request body holding one code; validation rejects it when the code is blank.
 */
package com.erp.callform.pojo.rf.loginrf;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 微信小程序登录参数
 */
@Data
public class WechatAppletLoginParam {
    @NotBlank(message = "code不能为空")
    private String code;
}
