package com.erp.callform.module.wechat.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信用户绑定的手机号
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PhoneInfo {
    /**
     * 带区号的手机号
     */
    private String phoneNumber;
    /**
     * 不带区号的手机号
     */
    private String purePhoneNumber;
    /**
     * 区号
     */
    private String countryCode;
}
