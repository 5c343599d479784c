package com.erp.callform.pojo.vo.user;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginVo {
    /**
     * 令牌
     */
    private String token;
    /**
     * 有效期(秒)
     */
    private Long expireTime;
}
