/*
 * Implements user-department link queries and deletes with MyBatis-Plus lambda wrappers. Each call
 * builds a fresh wrapper and passes it to the inherited list or remove.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysUserDept;
import com.erp.callform.mapper.SysUserDeptMapper;
import com.erp.callform.service.baseinter.SysUserDeptService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户-部门关联表 服务实现类
 * </p>
 *
 */
@Service
public class SysUserDeptImpl extends ServiceImpl<SysUserDeptMapper, SysUserDept> implements SysUserDeptService {

    @Override
    public List<SysUserDept> listByUserId(Long userId, Integer type) {
        LambdaQueryWrapper<SysUserDept> queryWrapper = new LambdaQueryWrapper<SysUserDept>();
        // A null or zero userId skips the user filter, and a null type skips the type filter. So
        // listByUserId(0L, 1) returns the type-1 links of every user, and two nulls return the
        // whole table.
        if (userId != null && userId != 0) {
            queryWrapper.eq(SysUserDept::getUserId, userId);
        }
        if (type != null) {
            queryWrapper.eq(SysUserDept::getType, type);
        }
        return this.list(queryWrapper);
    }

    @Override
    public boolean deleteByUserId(Long userId, Integer type) {
        LambdaQueryWrapper<SysUserDept> queryWrapper = new LambdaQueryWrapper<SysUserDept>();
        // Unlike listByUserId, both conditions are always added here, with no null or zero check.
        queryWrapper.eq(SysUserDept::getUserId, userId);
        queryWrapper.eq(SysUserDept::getType, type);
        // The remove result is ignored, so true comes back even when no row matched.
        this.remove(queryWrapper);
        return true;
    }

    @Override
    public boolean deleteByUserIds(List<Long> userIds, Integer type) {
        LambdaQueryWrapper<SysUserDept> queryWrapper = new LambdaQueryWrapper<SysUserDept>();
        queryWrapper.in(SysUserDept::getUserId, userIds);
        queryWrapper.eq(SysUserDept::getType, type);
        this.remove(queryWrapper);
        return true;
    }
}
