/*
 * Reads dictionary entries: a filtered and sorted listing, existence checks for a label or value
 * within one dictionary type, a lookup by a list of type ids, and a lookup by label alone.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysDict;
import com.erp.callform.mapper.SysDictMapper;
import com.erp.callform.service.baseinter.SysDictService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SysDictServiceImpl extends ServiceImpl<SysDictMapper, SysDict> implements SysDictService {


    @Override
    public List<SysDict> getAll(Long dictTypeId, String dictLabel, String dictValue, Integer status) {
        LambdaQueryWrapper<SysDict> query = new LambdaQueryWrapper<>();
        if(dictTypeId != null)
            query.eq(SysDict::getDictTypeId,dictTypeId);
        if(status != null)
            query.eq(SysDict::getStatus,status);
        // A blank label or value leaves its filter out; a non-blank one matches as a substring,
        // e.g. label 'ab' finds 'cab'.
        if(!StringUtils.isBlank(dictLabel))
            query.like(SysDict::getDictLabel,dictLabel);
        if(!StringUtils.isBlank(dictValue))
            query.like(SysDict::getDictValue,dictValue);
        // Entries are ordered by sort value, with creation time breaking ties.
        query.orderByAsc(SysDict::getSort,SysDict::getCreateTime);
        return list(query);
    }

    @Override
    public boolean dictLabelExist(Long dictTypeId, String dictLabel) {
        LambdaQueryWrapper<SysDict> query = new LambdaQueryWrapper<>();
        query.eq(SysDict::getDictLabel,dictLabel)
                .eq(SysDict::getDictTypeId,dictTypeId);
        // Uniqueness is per type, so the same label under another dictTypeId does not count.
        return count(query) > 0;
    }

    @Override
    public boolean dictValueExist(Long dictTypeId, String dictValue) {
        LambdaQueryWrapper<SysDict> query = new LambdaQueryWrapper<>();
        query.eq(SysDict::getDictValue,dictValue)
                .eq(SysDict::getDictTypeId,dictTypeId);
        // The same per-type rule as dictLabelExist, applied to the value column.
        return count(query) > 0;
    }

    @Override
    public List<SysDict> getByTypeIdList(List<Long> typeIdList) {
        LambdaQueryWrapper<SysDict> query = new LambdaQueryWrapper<>();
        query.in(SysDict::getDictTypeId,typeIdList);
        return list(query);
    }

    @Override
    public SysDict getByDictLabel(String dictLabel) {
        LambdaQueryWrapper<SysDict> query = new LambdaQueryWrapper<>();
        // The label is matched across all types; if several rows share it, getOne fails, and no
        // match returns null.
        query.eq(SysDict::getDictLabel,dictLabel);
        return getOne(query);

    }

}
