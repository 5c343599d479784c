package com.erp.callform.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 验证码
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CodeVo {
    /**
     * 验证码标识
     */
    private String uuid;
    /**
     * 验证码图片base64
     */
    private String img;
}
