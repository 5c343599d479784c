/*
 * A read-only view of a stored file, built from either a FileBo or a SysSource record. Both
 * constructors take id, name and suffix from the caller and copy path, src, scene, size, md5 and
 * mtime from the source object. There are no setters, so the values are fixed at construction, and
 * the no-arg constructor leaves every field null.
 */
package com.erp.callform.pojo.vo;

import com.erp.callform.domain.SysSource;
import com.erp.core.gofast.msg.FileBo;

/**
 * 文件Vo实体类
 */
public class FileVo {

    /**
     * 文件id
     */
    private String sid;

    /**
     * 文件夹id
     */
    private String parentSid;

    /**
     * 文件名
     */
    private String name;

    /**
     * 文件后缀
     */
    private String suffix;

    /**
     * 文件路径
     */
    private String path;

    /**
     * 文件src
     */
    private String src;

    /**
     * 文件场景
     */
    private String scene;

    /**
     * 文件大小
     */
    private Integer size;

    /**
     * 文件md5
     */
    private String md5;

    /**
     * 文件入库时间
     */
    private Long mtime;

    public FileVo(){}

    /**
     * fileBo is dereferenced straight away, so passing null throws NullPointerException before any
     * field is set.
     */
    public FileVo(String sid, String name, String suffix, FileBo fileBo){
        this.sid = sid;
        this.name = name;
        this.suffix = suffix;
        this.path = fileBo.getPath();
        this.src = fileBo.getSrc();
        this.scene = fileBo.getScene();
        this.size = fileBo.getSize();
        this.md5 = fileBo.getMd5();
        this.mtime = fileBo.getMtime();

        // Both constructors set parentSid to an empty string rather than null, so readers of a
        // constructed instance never see null here.
        this.parentSid = "";
    }

    public FileVo(String sid, String name, String suffix, SysSource sysSource){
        this.sid = sid;
        this.name = name;
        this.suffix = suffix;
        this.path = sysSource.getPath();
        this.src = sysSource.getSrc();
        this.scene = sysSource.getScene();
        this.size = sysSource.getSize();
        this.md5 = sysSource.getMd5();
        // The SysSource getter is getMTime while FileBo uses getMtime; both feed the same mtime
        // field.
        this.mtime = sysSource.getMTime();
        
        this.parentSid = "";
    }

    public String getSid() {
        return sid;
    }

    public String getParentSid() {
        return parentSid;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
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

    public String getMd5() {
        return md5;
    }

    public Long getMtime() {
        return mtime;
    }
}
