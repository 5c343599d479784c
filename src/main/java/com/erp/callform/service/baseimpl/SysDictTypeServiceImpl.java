/*
 * Reads dictionary type rows: by type id, by active dictionary key, by a list of ids or by parent.
 * It also runs name and key existence checks and returns an ordered listing, optionally narrowed
 * to one type name.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysDictType;
import com.erp.callform.mapper.SysDictTypeMapper;
import com.erp.callform.pojo.rf.dictrf.DictTypeAddRf;
import com.erp.callform.service.baseinter.SysDictTypeService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysDictTypeServiceImpl extends ServiceImpl<SysDictTypeMapper, SysDictType> implements SysDictTypeService {


    @Override
    public SysDictType getByTypeId(Long typeId) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        query.eq(SysDictType::getTypeId,typeId);
        return getOne(query);

    }

    @Override
    public SysDictType getByDictKey(String dictKey) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        // Only types with status 1 are found by key, so a disabled type yields null here even
        // though dictKeyExist still reports its key as taken.
        query.eq(SysDictType::getDictKey,dictKey)
                .eq(SysDictType::getStatus,1);
        return getOne(query);
    }

    @Override
    public List<SysDictType> getByTypeIdList(List<Long> typeIdList) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        query.in(SysDictType::getTypeId,typeIdList);
        return list(query);
    }

    @Override
    public boolean typeNameExist(Long parentId, String typeName) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        query.eq(SysDictType::getParentId,parentId)
                .eq(SysDictType::getTypeName,typeName);
        // Type names need only be unique among the children of the same parent.
        return count(query) > 0;
    }

    @Override
    public boolean dictKeyExist(String dictKey) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        query.eq(SysDictType::getDictKey,dictKey);
        // Checks the key across all types regardless of status, so keys are unique globally rather
        // than per parent.
        return count(query) > 0;
    }

    @Override
    public List<SysDictType> getAll(DictTypeAddRf rf) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        // A null rf or null type name lists every type; a given name is compared exactly.
        if(rf != null && rf.getTypeName()!=null)
            query.eq(SysDictType::getTypeName,rf.getTypeName());
        // The ordering groups types by parent, then by sort value and creation time.
        query.orderByAsc(SysDictType::getParentId,SysDictType::getSort,SysDictType::getCreateTime);
        return list(query);
    }

    @Override
    public List<SysDictType> getByParentId(Long parentId) {
        LambdaQueryWrapper<SysDictType> query = new LambdaQueryWrapper<>();
        query.eq(SysDictType::getParentId,parentId);
        return list(query);
    }
}
