package com.erp.core.database;

import com.alibaba.druid.filter.Filter;
import com.alibaba.druid.filter.stat.StatFilter;
import com.alibaba.druid.pool.DruidDataSource;
import com.erp.core.bean.DatabaseInfo;
import com.erp.core.error.CustomException;
import com.erp.core.utils.SpringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 数据源
 */

public class DynamicDataSource extends AbstractRoutingDataSource {

    private static final Logger logger = LoggerFactory.getLogger(DynamicDataSource.class);

    private static final String defaultDataSource = "defaultDataSource";

    /**
     * Routing key kept per thread. Each thread starts on the default data source until a key is
     * set.
     */
    private static final ThreadLocal<String> dataSourceKey = ThreadLocal.withInitial(() -> defaultDataSource);

    /**
     * Shared by all threads. Holds every registered pool by key, including the default pool.
     */
    private static Map<Object, Object> dataSourcesMap = new ConcurrentHashMap<>(10);

    /**----------------------------------------增加默认数据源----------------------------------------*/
    static {
        // This runs when the class loads, so the "defaultDataSource" bean must already exist in
        // the Spring context.
        dataSourcesMap.put(defaultDataSource, SpringUtils.getBean(defaultDataSource));      // 主库
    }

    public static Map<Object, Object> getDataSourcesMap() {
        return dataSourcesMap;
    }

    // 根据Key获取数据源的信息
    @Override
    protected Object determineCurrentLookupKey() {
        // The routing base class calls this on each connection request to choose the pool for the
        // current thread.
        return dataSourceKey.get();
    }

    /**
     * 设置数据源为默认库
     */
    public static void setDefaultDataSource() {
        dataSourceKey.set(defaultDataSource);
        // afterPropertiesSet rebuilds the resolved targets from the registered sources, so pools
        // added through setData become usable; only a key not resolved yet needs it, as readers on
        // other threads meet a half-built map while it runs.
        DynamicDataSource dynamicDataSource = (DynamicDataSource) SpringUtils.getBean("dataSource");
        if (!dynamicDataSource.getResolvedDataSources().containsKey(defaultDataSource)) {
            dynamicDataSource.afterPropertiesSet();
        }
    }

    /**
     * 设置数据源
     */
    public static synchronized void setDataSource(String dataSource) {
        dataSourceKey.set(dataSource);
        DynamicDataSource dynamicDataSource = (DynamicDataSource) SpringUtils.getBean("dataSource");
        if (!dynamicDataSource.getResolvedDataSources().containsKey(dataSource)) {
            dynamicDataSource.afterPropertiesSet();
        }
    }

    /**
     * 获取数据源
     */
    public static String getDataSource() {
        return dataSourceKey.get();
    }

    /**
     *  清理数据源
     */
    public static void clear() {
        // After remove, the next get returns the initial default again, so a pooled thread does
        // not keep an old key.
        dataSourceKey.remove();
    }

    /**
     * 获取对应数据源的信息,设置数据源到系统中(后利用Key获取信息进行请求)
     */
    public static synchronized void setData(DatabaseInfo databaseInfo) {
        // A key that already has a pool keeps it, so pools are not built again on every call.
        if (isExist(databaseInfo.getDataSource())) {
            return;
        }
        try {
            DruidDataSource druidDataSource = new DruidDataSource();
            druidDataSource.setUrl(databaseInfo.getUrl());
            druidDataSource.setUsername(databaseInfo.getUsername());
            druidDataSource.setPassword(databaseInfo.getPassword());

            // 驱动类设置
            if(StringUtils.isNotBlank(databaseInfo.getDriverclassname())){
                druidDataSource.setDriverClassName(databaseInfo.getDriverclassname());
            }

            //设置stat filter,让其生效
            if ((null != DatabaseConfig.getLogSlowSql()) && DatabaseConfig.getLogSlowSql()) {
                List<Filter> filters = new ArrayList<>();
                StatFilter statFilter = new StatFilter();
                statFilter.setMergeSql(DatabaseConfig.getEnabled());
                statFilter.setSlowSqlMillis(DatabaseConfig.getSlowSqlMillis());
                statFilter.setLogSlowSql(DatabaseConfig.getLogSlowSql());
                filters.add(statFilter);
                druidDataSource.setProxyFilters(filters);
            }
            // These named filters are added on top of any proxy filter set above.
            druidDataSource.setFilters("stat,wall,slf4j");

            dataSourcesMap.put(databaseInfo.getDataSource(), druidDataSource);
        } catch (SQLException e) {
            // On failure no entry is added for the key, and the caller's switch fails.
            logger.error("数据源切换错误", e);
            throw CustomException.instance("数据源切换错误");
        }
    }

    /**
     * 判断指定DataSource当前是否存在
     *
     * @param dbKey 数据源Key
     * @return 结果
     */
    public static boolean isExist(String dbKey) {
        return dataSourcesMap.containsKey(dbKey);
    }
}
