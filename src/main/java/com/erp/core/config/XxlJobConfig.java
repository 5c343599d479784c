/*
 * Builds the xxl-job executor bean from configuration properties. The admin addresses and access
 * token default to empty strings when not configured, while appname, port, log path and log
 * retention days must be set or Spring cannot create the bean.
 */
package com.erp.core.config;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * xxl-job 执行器: 注册@XxlJob任务, 由内置服务接收调度中心的触发
 */
@Configuration
public class XxlJobConfig {

    /**
     * port and logRetentionDays must parse as integers, or Spring fails the bean at startup; each
     * setter copies one property unchanged.
     */
    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.admin.addresses:}") String adminAddresses,
                                               @Value("${xxl.job.executor.appname}") String appname,
                                               @Value("${xxl.job.executor.port}") int port,
                                               @Value("${xxl.job.executor.access-token:}") String accessToken,
                                               @Value("${xxl.job.executor.log-path}") String logPath,
                                               @Value("${xxl.job.executor.log-retention-days}") int logRetentionDays) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAppname(appname);
        executor.setPort(port);
        executor.setAccessToken(accessToken);
        executor.setLogPath(logPath);
        executor.setLogRetentionDays(logRetentionDays);
        return executor;
    }
}
