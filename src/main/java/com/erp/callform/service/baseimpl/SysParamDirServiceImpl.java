/*
 * Queries SysParamDir rows, which form a tree through parentId. Lookups go by dirId (one or in
 * bulk), by parent, or by name within one parent. getAll orders rows so that children of the same
 * parent sit together, ordered by sort and then creation time.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysParamDir;
import com.erp.callform.mapper.SysParamDirMapper;
import com.erp.callform.pojo.rf.paramrf.ParamDirAddRf;
import com.erp.callform.service.baseinter.SysParamDirService;
import com.erp.core.bean.BaseEntity;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysParamDirServiceImpl extends ServiceImpl<SysParamDirMapper, SysParamDir> implements SysParamDirService {

    @Override
    public SysParamDir getByDirId(Long dirId) {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        // getOne fails if several rows share the dirId and returns null if none matches.
        query.eq(SysParamDir::getDirId, dirId);
        return this.getOne(query);
    }

    @Override
    public List<SysParamDir> getByDirIdList(List<Long> dirIdList) {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        query.in(SysParamDir::getDirId, dirIdList);
        return this.list(query);
    }

    @Override
    public boolean nameExist(Long parentId, String name) {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        // Checks name uniqueness only among siblings; the same name under a different parent does
        // not count.
        query.eq(SysParamDir::getParentId, parentId).eq(SysParamDir::getName, name);
        return this.count(query) > 0;
    }

    @Override
    public List<SysParamDir> getAll(ParamDirAddRf rf) {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        // A null rf or a null name returns all directories. Any non-null name is matched exactly.
        if (rf != null && rf.getName() != null) {
            query.eq(SysParamDir::getName, rf.getName());
        }
        query.orderByAsc(SysParamDir::getParentId, SysParamDir::getSort, BaseEntity::getCreateTime);
        return this.list(query);
    }

    @Override
    public List<SysParamDir> getByParentId(Long parentId) {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        query.eq(SysParamDir::getParentId, parentId);
        return this.list(query);
    }

    @Override
    public List<SysParamDir> listById() {
        LambdaQueryWrapper<SysParamDir> query = new LambdaQueryWrapper<>();
        // Returns rows whose id is below zero. This id comes from BaseEntity, not from dirId.
        query.lt(BaseEntity::getId, 0);
        return this.list(query);
    }

}
