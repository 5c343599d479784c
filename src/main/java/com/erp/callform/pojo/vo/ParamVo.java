/*
 * Extends the parameter entity with a category name. The copy constructor fills the inherited
 * fields from a SysParam through Spring BeanUtils and leaves dirName null.
 */
package com.erp.callform.pojo.vo;

import com.erp.callform.domain.SysParam;

import org.springframework.beans.BeanUtils;

public class ParamVo extends SysParam {
    /**
     * 参数类别名称
     */
    private String dirName;

    public ParamVo() {}

    public ParamVo(SysParam sysParam){
        BeanUtils.copyProperties(sysParam,this);
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }
}
