/*
 * Maps a row of sys_file through MyBatis-Plus. Its constructors fill every column except the
 * inherited id, and the shorter form leaves parentSid null. The id-taking constructor sets that id
 * afterwards through the setter inherited from BaseEntity.
 */
package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 正式文件
 */
@Data
@NoArgsConstructor
@TableName("sys_file")
public class SysFile extends BaseEntity {
    // 文件业务ID
    private String sid;
    // 文件md5
    private String md5;
    // 文件名
    private String name;
    // 后缀
    private String suffix;
    // 父级文件sid
    private String parentSid;
    // 时间戳
    private Date timestamp;

    /**
     * Keeps the given id, for an in-memory copy that is never saved.
     */
    public SysFile(Long id, String sid, String md5, String name, String suffix, String parentSid, Date timestamp) {
        // The delegating call must be the first statement of a Java constructor, so the id can
        // only be set after the six fields are assigned.
        this(sid, md5, name, suffix, parentSid, timestamp);
        setId(id);
    }

    public SysFile(String sid, String md5, String name, String suffix, String parentSid, Date timestamp) {
        this.sid = sid;
        this.md5 = md5;
        this.name = name;
        this.suffix = suffix;
        this.parentSid = parentSid;
        this.timestamp = timestamp;
    }

    /**
     * Passes null for parentSid, so a file built this way has no parent file.
     */
    public SysFile(String sid, String md5, String name, String suffix, Date timestamp) {
        this(sid, md5, name, suffix, null, timestamp);
    }
}
