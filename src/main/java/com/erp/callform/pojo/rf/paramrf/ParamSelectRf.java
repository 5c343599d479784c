package com.erp.callform.pojo.rf.paramrf;

import com.erp.core.bean.PageRf;

import lombok.Data;

/**
 * 参数查询
 */
@Data
public class ParamSelectRf extends PageRf {
    /**
     * 参数目录ID
     */
    private Long dirId;
    /**
     * 参数名称
     */
    private String name;
    /**
     * 键名
     */
    private String keyName;
}
