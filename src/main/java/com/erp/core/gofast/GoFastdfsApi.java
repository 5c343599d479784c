/*
 * Static helpers for a go-fastdfs file server over HTTP using Hutool. download reads the whole
 * file into memory, upload posts a multipart form and maps the JSON reply onto UploadInfo, and
 * delete posts the file's md5 and maps the reply onto GoFastdfsResult.
 */
package com.erp.core.gofast;

import cn.hutool.core.io.resource.InputStreamResource;
import cn.hutool.http.HttpRequest;
import cn.hutool.json.JSONUtil;

import com.erp.core.gofast.msg.GoFastdfsResult;
import com.erp.core.gofast.msg.UploadInfo;
import com.erp.core.utils.FileUtils;

import java.io.InputStream;

/**
 * go-fastdfs 文件服务接口
 */
public class GoFastdfsApi {

    /**
     * 下载文件
     *
     * @param url 文件完整地址
     */
    public static InputStream download(String url) {
        return FileUtils.getInputStreamByUrl(url);
    }

    /**
     * 上传文件, 服务返回json格式的上传结果
     *
     * @param url 服务地址(域名/组名)
     */
    public static UploadInfo upload(String url, String scene, String path, String fileName, InputStream inputStream) {
        // The output form field set to json is what makes the reply parseable by JSONUtil below;
        // the stream is sent under the given file name.
        String res = HttpRequest.post(url + "/upload")
                .form("file", new InputStreamResource(inputStream, fileName))
                .form("output", "json")
                .form("scene", scene)
                .form("path", path)
                .execute().body();
        return JSONUtil.toBean(res, UploadInfo.class);
    }

    /**
     * 按md5删除文件
     *
     * @param url 服务地址(域名/组名)
     */
    @SuppressWarnings("unchecked")
    public static GoFastdfsResult<String> delete(String url, String md5) {
        // The reply is parsed into the raw GoFastdfsResult class, so data holds whatever type JSON
        // parsing produces, whatever the String type argument says.
        String res = HttpRequest.post(url + "/delete").form("md5", md5).execute().body();
        return JSONUtil.toBean(res, GoFastdfsResult.class);
    }
}
