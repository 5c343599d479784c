/*
 * Declares dictionary type operations, where types have parent IDs. Add, edit and delete report
 * success as a boolean. Reads go by id, by type ID, by parent ID, by a list of type IDs or by a
 * dictionary key string.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.SysDictType;
import com.erp.callform.pojo.rf.dictrf.DictTypeAddRf;
import com.erp.callform.pojo.rf.dictrf.DictTypeEditRf;
import com.erp.callform.pojo.vo.DictTypeVo;

import java.util.List;

/**
 * getDictTypeTree builds view objects starting from a parent ID. getDictTypeAndChild returns flat
 * entities for a type and its children.
 */
public interface DictTypeService {

    /**
     * 添加字典类型
     */
    boolean add(DictTypeAddRf dictTypeAddRf);

    /**
     * 删除字典类型
     */
    boolean del(Long id);

    /**
     * 修改字典类型
     */
    boolean edit(DictTypeEditRf dictTypeEditRf);

    /**
     * 根据ID获取字典类型信息
     */
    SysDictType getOne(Long id);

    /**
     * 根据字典类型ID获取字典类型信息
     */
    SysDictType getByTypeId(Long typeId);

    /**
     * 获取所有字典类型
     */
    List<SysDictType> getAll(DictTypeAddRf dictTypeAddRf);

    /**
     * 根据字典类型Id集合查询
     */
    List<SysDictType> getByTypeIdList(List<Long> typeIdList);

    /**
     * 根据父ID查询字典类型
     */
    List<SysDictType> getDictTypeByParentId(Long parentId);

    /**
     * 获取字典类型树
     */
    List<DictTypeVo> getDictTypeTree(Long parentId);

    /**
     * 获取字典类型及子字典类型
     */
    List<SysDictType> getDictTypeAndChild(Long typeId);

    /**
     * 获取字典类型通过字典标识
     */
    SysDictType getTypeByDictKey(String dictKey);
}
