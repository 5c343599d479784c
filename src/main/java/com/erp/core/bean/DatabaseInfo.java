/*
 * Serializable holder for one data source's key, display name and connection settings (url,
 * username, password and driver class name), storable by Java serialization.
 */
package com.erp.core.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据源信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DatabaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据源key
     */
    private String dataSource;
    private String dataSourceName;
    private String url;
    private String username;
    private String password;
    private String driverclassname;
}
