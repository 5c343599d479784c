/*
 * Binds file.dfs.domain and file.dfs.group from Spring configuration into static fields, so
 * FileDfs can read them statically. The values exist only after Spring has created this bean and
 * called the setters; before that, both getters return null.
 */
package com.erp.core.gofast.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * FileDfs配置
 */
@Component
@ConfigurationProperties(prefix = "file.dfs")
public class FileDfsConfig {

    private static String domain;

    private static String group;

    /**
     * 获取域名
     */
    public static String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        FileDfsConfig.domain = domain;
    }

    /**
     * 获取组名
     */
    public static String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        FileDfsConfig.group = group;
    }

    /**
     * For example, domain "d" and group "g" give "d/g".
     */
    public static String getUrl(){
        return domain + "/" + group;
    }

}
