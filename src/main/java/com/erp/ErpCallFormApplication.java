/*
 * Boots the Spring application over the whole com.erp package tree, registers MyBatis mappers from
 * every com.erp.*.mapper package, and turns on async methods and annotation-driven transactions.
 * Once the context is running, main can build HTML API documentation with JApiDocs from settings
 * read off ApidocConfig, and then logs a startup message.
 */
package com.erp;

import com.erp.core.config.ApidocConfig;
import com.erp.core.handler.Customplugin;

import io.github.yedaxia.apidocs.Docs;
import io.github.yedaxia.apidocs.DocsConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

//表示启用异步方法
//开启事务管理后，使用@Transactional注解就会默认对事务进行管理，并且它会自动在事务中出现异常时自动回滚事务
/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = {"com.erp"})
@MapperScan("com.erp.*.mapper")
@EnableAsync
@EnableTransactionManagement
public class ErpCallFormApplication {
    private static final Logger logger = LoggerFactory.getLogger(ErpCallFormApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ErpCallFormApplication.class, args);
        // This runs only after SpringApplication.run returns, so the documentation is built once
        // the context has started. The log line below runs only after this call returns.
        runJApiDocs();
        logger.info("ERP报单服务启动成功");
    }

    /**
     * 生成Api Docs
     */
    public static void runJApiDocs() {
        // The auto-generate flag gates the whole block. When it is false, no DocsConfig is built
        // and no documentation is written.
        if (ApidocConfig.isAutoGenerate()) {
            DocsConfig config = new DocsConfig();
            config.setProjectPath(ApidocConfig.getProjectPath());
            config.setProjectName(ApidocConfig.getProjectName());
            config.setApiVersion(ApidocConfig.getApiVersion());
            config.setDocsPath(ApidocConfig.getDocsPath());
            config.setAutoGenerate(ApidocConfig.isAutoGenerate());
            config.addPlugin(new Customplugin());
            Docs.buildHtmlDocs(config);
        }
    }
}
