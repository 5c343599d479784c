package com.erp.core.database;

/**
 * The aspect uses only the name of DATA_SOURCE_SQLSERVER as a routing key.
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
