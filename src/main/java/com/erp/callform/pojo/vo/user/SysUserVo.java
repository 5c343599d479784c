package com.erp.callform.pojo.vo.user;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户简要信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SysUserVo {
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 简拼码
     */
    private String jpm;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 签名文件sid
     */
    private String sign;
}
