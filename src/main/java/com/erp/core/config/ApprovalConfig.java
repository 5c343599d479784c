/*
 * Binds the approval profile and pathDb properties into static fields through instance setters.
 * The static getters return null until Spring has created this component.
 */
package com.erp.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @description: 审批配置类
 */
@Component
@ConfigurationProperties(prefix = "approval")
public class ApprovalConfig {

    private static String profile;

    private static String pathDb;


    public static String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        ApprovalConfig.profile = profile;
    }

    public static String getPathDb() {
        return pathDb;
    }

    public void setPathDb(String pathDb) {
        ApprovalConfig.pathDb = pathDb;
    }
}
