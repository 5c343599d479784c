/*
 * Plain holder of a JDBC url, login and driver class name.
 */
package com.erp.core.database;

import lombok.Data;

/**
 * 中间库连接配置 middle.jianyan
 */
@Data
public class JianYan {
    private String url;
    private String username;
    private String password;
    private String driverClassName;
}
