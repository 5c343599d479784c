/*
 * Binds supervisory.url into a static field. getUrl returns null until Spring has created this
 * component and called setUrl.
 */
package com.erp.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * supervise config
 */
@Component
@ConfigurationProperties(prefix = "supervisory")
public class SuperviseConfig {
    private static String url;

    /**
     * 获取接口地址
     * @return 接口地址
     */
    public static String getUrl() {
        return url;
    }

    /**
     * 设置接口地址
     * @param url 地址
     */
    public void setUrl(String url) {
        SuperviseConfig.url = url;
    }
}
