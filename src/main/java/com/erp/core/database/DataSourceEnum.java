package com.erp.core.database;

/**
 * The aspect routes by the middle database's name, not by these names.
 */
public enum DataSourceEnum {
    /**
     * 默认数据源
     */
    DATA_SOURCE_MASTER,
    /**
     * SQLSERVER数据源
     */
    DATA_SOURCE_SQLSERVER
}
