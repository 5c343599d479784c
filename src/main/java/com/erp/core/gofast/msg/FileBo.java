/*
 * Receipt of a successful upload: md5, stored path, access address, scene, size in bytes and a
 * timestamp. FileDfs fills it from the server reply through the six-argument constructor. There
 * are no setters, so an instance made with the empty constructor keeps every field null.
 */
package com.erp.core.gofast.msg;

/**
 * 文件上传成功回执
 */
public class FileBo {
    /**
     * 文件 md5
     */
    private String md5;

    /**
     * 文件路径
     */
    private String path;

    /**
     * 文件访问地址
     */
    private String src;

    /**
     * 分类(Category space name)
     */
    private String scene;

    /**
     * 文件大小（字节byte）
     */
    private Integer size;

    /**
     * 时间戳
     */
    private Long mtime;

    public FileBo(){
    }

    public FileBo(String md5, String path, String src, String scene, Integer size, Long mtime) {
        this.md5 = md5;
        this.path = path;
        this.src = src;
        this.scene = scene;
        this.size = size;
        this.mtime = mtime;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public String getSrc() {
        return src;
    }

    public String getScene() {
        return scene;
    }

    public Integer getSize() {
        return size;
    }

    public Long getMtime() {
        return mtime;
    }

}
