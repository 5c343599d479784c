/*
 * Paged filter for dictionary entries. No field is validated, so any may be null.
 */
package com.erp.callform.pojo.rf.dictrf;

import com.erp.core.bean.PageRf;

import lombok.Data;

/**
 * @Description: 字典管理Rf
 */
@Data
public class DictSelectRf extends PageRf {
    private Long dictTypeId;
    private String dictLabel;
    private String dictValue;
}
