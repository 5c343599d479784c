/*
 * Queries SysParam rows, each belonging to a directory through dirId and identified by name and
 * keyName. getAll combines optional filters, and the exist methods back uniqueness checks on name
 * and key. getByKeyName fetches one parameter by its key.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysParam;
import com.erp.callform.mapper.SysParamMapper;
import com.erp.callform.service.baseinter.SysParamService;
import com.erp.core.bean.BaseEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SysParamServiceImpl extends ServiceImpl<SysParamMapper, SysParam> implements SysParamService {

    @Override
    public List<SysParam> getAll(Long dirId, String name, String keyName) {
        LambdaQueryWrapper<SysParam> query = new LambdaQueryWrapper<>();
        if (dirId != null) {
            query.eq(SysParam::getDirId, dirId);
        }
        // isBlank skips null, empty and whitespace-only values, so a name made only of spaces does
        // not filter.
        if (!StringUtils.isBlank(name)) {
            query.eq(SysParam::getName, name);
        }
        if (!StringUtils.isBlank(keyName)) {
            query.eq(SysParam::getKeyName, keyName);
        }
        // Results run by sort ascending, with creation time breaking ties between equal sort
        // values.
        query.orderByAsc(SysParam::getSort, BaseEntity::getCreateTime);
        return this.list(query);
    }

    @Override
    public boolean nameExist(String name) {
        LambdaQueryWrapper<SysParam> query = new LambdaQueryWrapper<>();
        query.eq(SysParam::getName, name);
        return this.count(query) > 0;
    }

    @Override
    public boolean keyExist(String key) {
        LambdaQueryWrapper<SysParam> query = new LambdaQueryWrapper<>();
        query.eq(SysParam::getKeyName, key);
        return this.count(query) > 0;
    }

    @Override
    public List<SysParam> getByDirIdList(List<Long> dirIdList) {
        LambdaQueryWrapper<SysParam> query = new LambdaQueryWrapper<>();
        query.in(SysParam::getDirId, dirIdList);
        return this.list(query);
    }

    @Override
    public SysParam getByKeyName(String keyName) {
        LambdaQueryWrapper<SysParam> query = new LambdaQueryWrapper<>();
        query.eq(SysParam::getKeyName, keyName);
        return this.getOne(query);
    }

}
