/*
 * Maps a row of sys_file_temp. Unlike the permanent file entity, it adds an expireTime column. Its
 * constructor fills every column except parentSid and the inherited id.
 */
package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 临时文件
 */
@Data
@NoArgsConstructor
@TableName("sys_file_temp")
public class SysFileTemp extends BaseEntity {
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
    // 过期时间
    private Date expireTime;
    // 时间戳
    private Date timestamp;

    /**
     * parentSid is not a parameter here, so it stays null until its setter is called.
     */
    public SysFileTemp(String sid, String md5, String name, String suffix, Date expireTime, Date timestamp) {
        this.sid = sid;
        this.md5 = md5;
        this.name = name;
        this.suffix = suffix;
        this.expireTime = expireTime;
        this.timestamp = timestamp;
    }
}
