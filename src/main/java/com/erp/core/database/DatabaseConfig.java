/*
 * Binds the settings under spring.datasource.druid.filter.stat into static fields, so
 * DynamicDataSource can read them through static getters without holding the bean. The instance
 * setters write the shared statics, so the values exist only after Spring has bound this
 * component, and until then each getter returns null.
 */
package com.erp.core.database;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 数据库配置
 *
 */
@Component
@ConfigurationProperties("spring.datasource.druid.filter.stat")
public class DatabaseConfig {
    /**
     * spring.datasource.druid.filter.stat.enabled 是否启用
     */
    private static Boolean enabled;
    /**
     * spring.datasource.druid.filter.stat.db-type 数据库类型
     */
    private static String dbType;

    /**
     * spring.datasource.druid.filter.stat.log-slow-sql 是否记录慢查询
     */
    private static Boolean logSlowSql;

    /**
     * spring.datasource.druid.filter.stat.slow-sql-millis 慢查询时间 ms
     */
    private static Integer slowSqlMillis;


    /**
     * DynamicDataSource passes this to StatFilter.setMergeSql, so here it controls SQL merging
     * rather than turning the filter on.
     */
    public static Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        DatabaseConfig.enabled = enabled;
    }

    public static String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        DatabaseConfig.dbType = dbType;
    }

    /**
     * DynamicDataSource adds its StatFilter only when this is true, and it treats null as false.
     */
    public static Boolean getLogSlowSql() {
        return logSlowSql;
    }

    public void setLogSlowSql(Boolean logSlowSql) {
        DatabaseConfig.logSlowSql = logSlowSql;
    }

    public static Integer getSlowSqlMillis() {
        return slowSqlMillis;
    }

    public void setSlowSqlMillis(Integer slowSqlMillis) {
        DatabaseConfig.slowSqlMillis = slowSqlMillis;
    }
}
