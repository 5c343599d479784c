package com.erp.core.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import java.util.Map;

/**
 * http 工具类
 *
 *
 */
public class SujuHttpUtil {

    /**
     * The timeout is in milliseconds and is applied to every request made by this class.
     */
    private final static int TIMEOUT=10000;  //10秒

    /**
     * @Description 发送get请求
     * @Param [url, mapParam]
     * @Return java.lang.String
     */
    public static String get(String url, Map<String, Object> mapParam) {
        // Map entries are sent as query parameters.
        return HttpUtil.get(url, mapParam, TIMEOUT);
    }

    /**
     * @Description 发送Post请求
     * @Param [url, mapParam]
     * @Return java.lang.String
     */
    public static String post(String url, Map<String, Object> mapParam) {
        // Map entries are sent as form parameters.
        return HttpUtil.post(url, mapParam, TIMEOUT);
    }

    /**
     * 发送post请求，只有body的
     * @param url
     * @param body
     * @return
     */
    public static String post(String url, String body){
        // The raw string is sent as the body, with no headers added by this method.
        HttpRequest request = HttpUtil.createPost(url).body(body).timeout(TIMEOUT);
        return request.execute().body();
    }

    /**
     * 发送post请求， 设置头部信息
     * @param url
     * @param headers
     * @param body
     * @return
     */
    public static String post(String url, Map<String, String> headers, String body){
        HttpRequest request = HttpUtil.createPost(url).body(body).timeout(TIMEOUT);
        if (headers != null && !headers.isEmpty()){
            request.addHeaders(headers);
        }
        return request.execute().body();
    }

    /**
     * @Description 下载文件，目标文件可以直接为文件路径或者目录路径，
     * @Param [url, destPath]
     * @Return boolean
     */
    public static boolean downFile(String url, String destPath) {
        // The return value is the number of bytes written. Anything under 64 bytes counts as
        // failure, so very small real files also report false.
        long fileSize = HttpUtil.downloadFile(url, destPath);
        if (fileSize < 64) {
            return false;
        }
        return true;
    }
}
