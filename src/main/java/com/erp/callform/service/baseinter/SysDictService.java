package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysDict;

import java.util.List;

public interface SysDictService extends IService<SysDict> {

    /**
     * Each argument is a filter over the dictionary entries.
     */
    public List<SysDict> getAll(Long dictTypeId, String dictLabel, String dictValue, Integer status);


    /**
     * The type id is passed along with the label, as labels need only be unique within one
     * type.
     */
    public boolean dictLabelExist(Long dictTypeId, String dictLabel);

    public boolean dictValueExist(Long dictTypeId, String dictValue);

    public List<SysDict> getByTypeIdList(List<Long> typeIdList);

    public SysDict getByDictLabel(String dictLabel);

}
