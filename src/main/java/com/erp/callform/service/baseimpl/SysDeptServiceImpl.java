/*
 * Reads department rows: lookups by department id, by a list of ids or by parent, and a name-clash
 * check among siblings. It also returns a filtered list ordered by parent, sort value and creation
 * time.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysDept;
import com.erp.callform.mapper.SysDeptMapper;
import com.erp.callform.service.baseinter.SysDeptService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @Description: 部门管理 服务实现类
 */
@Service
public class SysDeptServiceImpl extends ServiceImpl<SysDeptMapper, SysDept> implements SysDeptService {


    @Override
    public SysDept getByDeptId(Long deptId) {
        LambdaQueryWrapper<SysDept> query = new LambdaQueryWrapper<>();
        query.eq(SysDept::getDeptId,deptId);
        // getOne expects at most one department per id; no match returns null.
        return this.getOne(query);
    }

    @Override
    public List<SysDept> getByDeptIdList(List<Long> deptIdList) {
        LambdaQueryWrapper<SysDept> query = new LambdaQueryWrapper<>();
        query.in(SysDept::getDeptId,deptIdList);
        return list(query);
    }

    @Override
    public boolean deptNameExist(Long parentId, String deptName) {
        LambdaQueryWrapper<SysDept> query = new LambdaQueryWrapper<>();
        query.eq(SysDept::getParentId,parentId)
        .eq(SysDept::getDeptName,deptName);
        // True when any department under the same parent already has this exact name, so the same
        // name under different parents is allowed.
        return count(query) > 0;
    }

    @Override
    public List<SysDept> getAll(String deptName, Integer status) {
        //根据部门名称和status查询部门表
        LambdaQueryWrapper<SysDept> query = new LambdaQueryWrapper<>();
        // A null status or empty name leaves its filter out. isNotEmpty still accepts a
        // whitespace-only name, and the name must match exactly rather than as a LIKE.
        if(status != null)
            query.eq(SysDept::getStatus,status);
        if(StringUtils.isNotEmpty(deptName))
            query.eq(SysDept::getDeptName,deptName);
        // Sorting by parent first places siblings together, then orders them by sort value with
        // creation time breaking ties.
        query.orderByAsc(SysDept::getParentId,SysDept::getSort,SysDept::getCreateTime);
        return this.list(query);
    }

    @Override
    public List<SysDept> getByParentId(Long parentId) {
        LambdaQueryWrapper<SysDept> query = new LambdaQueryWrapper<>();
        query.eq(SysDept::getParentId,parentId);
        return this.list(query);
    }

}
