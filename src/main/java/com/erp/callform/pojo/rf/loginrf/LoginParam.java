/*
 * Login request body. username, password, captcha uuid and captcha code must all be non-blank,
 * while timestamp is unchecked and may be null.
 */
package com.erp.callform.pojo.rf.loginrf;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 登录参数
 */
@Data
public class LoginParam {
    @NotBlank(message = "用户名不能为空")
    private String username;
    @NotBlank(message = "密码不能为空")
    private String password;
    @NotBlank(message = "验证码标识不能为空")
    private String uuid;
    @NotBlank(message = "验证码不能为空")
    private String code;
    /**
     * 时间戳
     */
    private Long timestamp;
}
