package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysDictType;
import com.erp.callform.pojo.rf.dictrf.DictTypeAddRf;

import java.util.List;

/**
 * Dictionary types are looked up by id, by key or by parent.
 */
public interface SysDictTypeService extends IService<SysDictType> {

    SysDictType getByTypeId(Long typeId);

    SysDictType getByDictKey(String dictKey);

    List<SysDictType> getByTypeIdList(List<Long> typeIdList);

    /**
     * The parentId is passed with the name, as names need only be unique under one parent.
     */
    boolean typeNameExist(Long parentId, String typeName);

    /**
     * The key check takes no id, so it covers all types.
     */
    boolean dictKeyExist(String dictKey);

    List<SysDictType> getAll(DictTypeAddRf dictTypeAddRf);

    List<SysDictType> getByParentId(Long parentId);
}
