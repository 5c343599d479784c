/*
 * Declares dictionary entry operations. Entries are added, edited, deleted or switched by status,
 * and they are listed by type ID with optional label, value and status filters. A second group of
 * lookups works by a dictionary key string through a cache, turning a value into its label and a
 * label into its value, and clearDictCache is declared to clear that cache.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.SysDict;
import com.erp.callform.pojo.rf.dictrf.DictAddRf;
import com.erp.callform.pojo.rf.dictrf.DictEditRf;
import com.erp.callform.pojo.vo.DictVo;
import com.erp.core.bean.TableDataInfo;

import java.util.List;

/**
 * getAllVo returns a paged table wrapper, while getByTypeId returns a plain list. The cached
 * lookups take the dictionary key string, not a type ID.
 */
public interface DictService {

    /**
     * 添加字典
     */
    boolean add(DictAddRf dictAddRf);

    /**
     * 删除字典
     */
    boolean del(Long id);

    /**
     * 修改字典
     */
    boolean edit(DictEditRf dictEditRf);

    /**
     * 修改字典状态
     */
    boolean editStatus(Long id, Integer status);

    /**
     * 获取字典
     */
    SysDict getOne(Long id);

    /**
     * 根据类型ID获取字典
     */
    TableDataInfo getAllVo(Long dictTypeId, String label, String value, Integer status);

    /**
     * 根据类型ID获取字典
     */
    List<DictVo> getByTypeId(Long typeId, Integer status);

    /**
     * 根据类型ID集合获取字典
     */
    List<SysDict> getByTypeIdList(List<Long> typeIdList);

    /**
     * 根据类型ID在缓存里获取字典
     */
    List<DictVo> getCacheByDictKey(String dictKey);

    /**
     * 根据类型ID在缓存里校验值
     */
    boolean checkCacheValueInKey(String dictKey, String value);

    /**
     * 根据类型字段、标签，获取字典
     */
    DictVo getCacheByDictKeyAndLabel(String dictKey, String label);

    /**
     * 根据类型字段、值，获取字典
     */
    DictVo getCacheByDictKeyAndValue(String dictKey, String value);

    /**
     * 根据类型字段、值，获取标签
     */
    String getCacheLabel(String dictKey, String value);

    /**
     * 根据类型字段、标签，获取值
     */
    String getCacheValue(String dictKey, String label);

    /**
     * 清除缓存
     */
    boolean clearDictCache();
}
