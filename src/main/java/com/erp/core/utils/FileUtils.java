/*
 * One helper fetches a URL fully into memory and wraps the bytes as a stream; the other copies a
 * stream into an HTTP response.
 */
package com.erp.core.utils;

import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 下载地址的内容
     */
    public static InputStream getInputStreamByUrl(String url) {
        // The whole body is downloaded before this returns, so the file is held entirely in
        // memory.
        return new ByteArrayInputStream(HttpUtil.downloadBytes(url));
    }

    /**
     * 把流写入响应, 写完关闭流
     */
    public static void writeFile(HttpServletResponse response, InputStream inputStream) {
        try {
            // flushBuffer commits the response after the copy; IO errors are rethrown unchecked,
            // and the stream is closed even when copying fails.
            IoUtil.copy(inputStream, response.getOutputStream());
            response.flushBuffer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            IoUtil.close(inputStream);
        }
    }
}
