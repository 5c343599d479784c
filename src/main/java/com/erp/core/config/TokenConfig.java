/*
 * Binds the token and machine expiry times under teapot.token, given in minutes, into static
 * fields. The getters return them in milliseconds.
 */
package com.erp.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description:token过期时间配置类
 */
@Component
@ConfigurationProperties(prefix = "teapot.token")
public class TokenConfig {

    // token和机器码过期时间(单位：分钟)
    private static Long tokenExpireTime;
    private static Long machineExpireTime;

    /**
     * A setting of 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms. When unset, the default is 15
     * minutes, or 900,000 ms.
     */
    public static Long getTokenExpireTime() {
        //单位是分钟
        return tokenExpireTime != null ? tokenExpireTime * 60 *1000 : 15 * 60 * 1000;
    }

    public void setTokenExpireTime(Long tokenExpireTime) {
        TokenConfig.tokenExpireTime = tokenExpireTime;
    }

    /**
     * When unset, the default is 60 minutes, or 3,600,000 ms.
     */
    public static Long getMachineExpireTime() {
        //单位是分钟
        return machineExpireTime != null ? machineExpireTime * 60 *1000 : 60 * 60 * 1000;
    }

    public void setMachineExpireTime(Long machineExpireTime) {
        TokenConfig.machineExpireTime = machineExpireTime;
    }


}
