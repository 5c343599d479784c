/*
 * Binds the xxl.job.admin addresses, username and password into static fields through instance
 * setters. The static getters return null until Spring creates this component. Each getter returns
 * the configured string as is, with no default.
 */
package com.erp.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description:xxl-admin 配置类
 */
@Component
@ConfigurationProperties(prefix = "xxl.job.admin")
public class XxlAdminConfig {

    private static String addresses;

    private static String username;

    private static String password;

    public static String getAddresses() {
        return addresses;
    }

    public void setAddresses(String addresses) {
        XxlAdminConfig.addresses = addresses;
    }

    public static String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        XxlAdminConfig.username = username;
    }

    public static String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        XxlAdminConfig.password = password;
    }
}
