package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件源
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_source")
public class SysSource extends BaseEntity {
    // 文件md5
    private String md5;
    // 相对路径
    private String path;
    // 访问地址
    private String src;
    // 场景
    private String scene;
    // 大小
    private Integer size;
    // 上传时间
    private Long mTime;
}
