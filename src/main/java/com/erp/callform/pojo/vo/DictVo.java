/*
 * Extends the dictionary entity with a query key. The copy constructor fills the inherited fields
 * from an existing SysDict through Spring BeanUtils property copying and leaves dictKey null.
 */
package com.erp.callform.pojo.vo;

import com.erp.callform.domain.SysDict;

import org.springframework.beans.BeanUtils;

public class DictVo extends SysDict {

    /**
     * 查询条件字典key
     */
    private String dictKey;

    public DictVo() {}

    public DictVo(SysDict sysDict){
        BeanUtils.copyProperties(sysDict,this);
    }

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }
}
