package com.erp.core.gofast.msg;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * go-fastdfs上传结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UploadInfo {
    /**
     * 返回码 0成功
     */
    private Integer retcode;
    /**
     * 返回消息
     */
    private String retmsg;
    /**
     * 文件md5
     */
    private String md5;
    /**
     * 相对路径
     */
    private String path;
    /**
     * 访问地址
     */
    private String src;
    /**
     * 场景
     */
    private String scene;
    /**
     * 大小
     */
    private Integer size;
    /**
     * 上传时间
     */
    private Long mtime;
    /**
     * 完整地址
     */
    private String url;
    /**
     * 域名
     */
    private String domain;
    /**
     * 场景
     */
    private String scenes;
}
