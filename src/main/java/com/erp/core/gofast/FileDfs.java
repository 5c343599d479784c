/*
 * Static helpers that download, upload and delete files on a go-fastdfs server through
 * GoFastdfsApi, with addresses read from FileDfsConfig. Downloads join the configured domain with
 * a relative path. Uploads and deletes go to the domain-plus-group URL. The File and MultipartFile
 * uploads open a stream and pass it to the InputStream upload, which turns the server reply into a
 * FileBo. Upload failures are reported as null rather than thrown.
 */
package com.erp.core.gofast;

import com.erp.core.gofast.config.FileDfsConfig;
import com.erp.core.gofast.msg.FileBo;
import com.erp.core.gofast.msg.GoFastdfsResult;
import com.erp.core.gofast.msg.UploadInfo;
import com.erp.core.utils.IdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * goFastdfs api 操作
 */
public class FileDfs {
    private static final Logger logger = LoggerFactory.getLogger(FileDfs.class);

    /**
     * 获取文件流
     *
     * @param path 相对地址
     * @return InputStream
     */
    public static InputStream getSource(String path) {
        // The path is concatenated to the domain with no separator added, so any slash between
        // them must come from one of the two values.
        return GoFastdfsApi.download(FileDfsConfig.getDomain() + path);
    }

    /**
     * 文件上传
     *
     * @param file 文件
     * @return FileBo
     */
    public static FileBo setSource(File file) {
        // Null input, missing paths and directories return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            FileInputStream inputStream = new FileInputStream(file);
            return setSource(inputStream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 文件上传
     *
     * @param multipartFile 文件
     * @return FileBo
     */
    public static FileBo setSource(MultipartFile multipartFile) {
        // A null or zero-length upload returns null without contacting the server.
        if (multipartFile == null || multipartFile.isEmpty()) {
            return null;
        }
        try {
            InputStream inputStream = multipartFile.getInputStream();
            return setSource(inputStream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 通过流上传
     * @param inputStream
     * @return
     */
    public static FileBo setSource(InputStream inputStream) {
        try {
            // The fourth argument is a fresh value from IdUtils.getRand() on each call. A thrown
            // exception from the call is caught below and also yields null.
            UploadInfo uploadInfo = GoFastdfsApi.upload(FileDfsConfig.getUrl(), "", "", IdUtils.getRand(), inputStream);
            if (uploadInfo == null) {
                logger.error("调用gofast上传文件错误");
                return null;
            } else if (uploadInfo.getRetcode() != 0) {
                logger.error("调用gofast上传文件错误，code=" + uploadInfo.getRetcode() + ",msg=" + uploadInfo.getRetmsg());
                return null;
            } else {
                // Only retcode 0 produces a FileBo, which copies md5, path, src, scene, size and
                // mtime from the reply.
                return new FileBo(uploadInfo.getMd5(), uploadInfo.getPath(), uploadInfo.getSrc(),
                        uploadInfo.getScene(), uploadInfo.getSize(), uploadInfo.getMtime());
            }
        } catch (Exception e) {
            logger.error("设置文件异常", e);
            return null;
        }
    }

    /**
     * 删除原文件
     *
     * @param md5 文件md5
     * @return boolean
     */
    public static boolean deleteSource(String md5) {
        // The file is identified by its md5, and the return value is exactly res.isSucc().
        GoFastdfsResult<String> res = GoFastdfsApi.delete(FileDfsConfig.getUrl(), md5);
        if (res.isSucc()) {
            return true;
        }
        return false;
    }

}
