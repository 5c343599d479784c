/*
 * Plain holder of one database's JDBC url, login and driver class.
 */
package com.erp.core.database;

import lombok.Data;

/**
 * 中间库连接配置 middle.yungen
 */
@Data
public class YunGen {
    private String url;
    private String username;
    private String password;
    private String driverClassName;
}
