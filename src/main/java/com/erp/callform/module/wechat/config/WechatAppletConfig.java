/*
 * Spring binds the wechat.applet properties into this component's fields. Nothing here supplies
 * defaults, so an unset key leaves its field null.
 */
package com.erp.callform.module.wechat.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 微信小程序配置 wechat.applet
 */
@Data
@Component
@ConfigurationProperties("wechat.applet")
public class WechatAppletConfig {
    private String appId;
    private String appSecret;
    /**
     * 微信接口地址
     */
    private String apiUrl;
}
