package com.erp.core.gofast.http;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * Http访问
 */
public interface HttpDelegate {
    /**
     * 执行GET请求
     *
     * @param url
     * @return
     */
    String get(String url);

    /**
     * 执行GET请求(带HTTP协议头)
     *
     * @param url
     * @param headers
     * @return
     */
    String get(String url, Map<String, String> headers);

    /**
     * 执行POST请求
     *
     * @param url
     * @param jsonParams json请求参数
     * @return
     */
    String post(String url, String jsonParams);

    /**
     * 下载文件
     *
     * @param url        地址
     * @param outputPath 保存地址
     * @return
     */
    InputStream download(String url, String outputPath);

    /**
     * 执行文件上传
     *
     * @param url               地址
     * @param localFile         本地文件
     * @param formDataMap       特殊表单字段表单
     * @return
     */
    String upload(String url, File localFile, Map<String, String> formDataMap);

    /**
     * 执行文件上传
     *
     * @param url         地址
     * @param formDataMap 特殊表单字段表单
     * @return
     */
    String upload(String url, String fieldName, InputStream inputStream,
                                  Map<String, String> formDataMap);
}
