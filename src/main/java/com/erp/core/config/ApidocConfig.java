/*
 * Binds properties under the apidoc prefix into static fields, so any code can read them through
 * static getters without injecting the bean. Spring calls the instance setters when it creates
 * this component. Until then the getters return null, or false for autoGenerate. A second instance
 * would overwrite the same static values.
 */
package com.erp.core.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "apidoc")
public class ApidocConfig {

    /**apidoc 的jar包地址*/
    private static String projectPath;

    /**项目名称*/
    private static String projectName;

    /**接口版本*/
    private static String apiVersion;

    /**自动生成文档的docs路径*/
    private static String docsPath;

    /**是否在服务启动自动执行文档生成命令*/
    private static boolean autoGenerate;

    public static String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        ApidocConfig.projectPath = projectPath;
    }

    public static String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        ApidocConfig.projectName = projectName;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        ApidocConfig.apiVersion = apiVersion;
    }

    public static String getDocsPath() {
        return docsPath;
    }

    public void setDocsPath(String docsPath) {
        ApidocConfig.docsPath = docsPath;
    }

    public static boolean isAutoGenerate() {
        return autoGenerate;
    }

    public void setAutoGenerate(boolean autoGenerate) {
        ApidocConfig.autoGenerate = autoGenerate;
    }
}
