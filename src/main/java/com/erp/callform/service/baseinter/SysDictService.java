package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysDict;

import java.util.List;

public interface SysDictService extends IService<SysDict> {

    /**
     * Each argument is a filter over the dictionary entries.
     */
    public List<SysDict> getAll(Long typeId, String dictLabel, String dictValue, Integer status);


    /**
     * The id is passed along with the label so that an uniqueness check can skip the entry being
     * edited.
     */
    public boolean dictLabelExist(Long sysDictId, String dictLabel);

    public boolean dictValueExist(Long sysDictId, String dictValue);

    public List<SysDict> getByTypeIdList(List<Long> typeIdList);

    public SysDict getByDictLabel(String dictLabel);

}
