/*
 * Implements user-role link queries with MyBatis-Plus lambda wrappers. Each method builds a fresh
 * single-column condition on userId or roleId and passes it to the inherited count, list or
 * remove.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysUserRole;
import com.erp.callform.mapper.SysUserRoleMapper;
import com.erp.callform.service.baseinter.SysUserRoleService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *  用户 角色 --服务实现类
 */
@Service
public class SysUserRoleImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements SysUserRoleService {

    /**
     * 通过角色查询，判断是否存在用户
     */
    @Override
    public boolean existByRole(Long roleId) {
        LambdaQueryWrapper<SysUserRole> queryWrapper = new LambdaQueryWrapper<SysUserRole>();
        queryWrapper.eq(SysUserRole::getRoleId, roleId);
        // Any count above zero means at least one link row still references the role; zero gives
        // false.
        if (this.count(queryWrapper) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<SysUserRole> listByUserId(Long userId) {
        LambdaQueryWrapper<SysUserRole> queryWrapper = new LambdaQueryWrapper<SysUserRole>();
        // Returns all role links of the user; when no rows match, the result is an empty list
        // rather than null.
        queryWrapper.eq(SysUserRole::getUserId, userId);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysUserRole> listByUserIdList(Long userIdList) {
        LambdaQueryWrapper<SysUserRole> queryWrapper = new LambdaQueryWrapper<SysUserRole>();
        queryWrapper.in(SysUserRole::getUserId, userIdList);
        return this.list(queryWrapper);
    }

    @Override
    public boolean deleteByUserId(Long userId) {
        LambdaQueryWrapper<SysUserRole> queryWrapper = new LambdaQueryWrapper<SysUserRole>();
        queryWrapper.eq(SysUserRole::getUserId, userId);
        // The removed count is discarded, and the method returns true whether or not the user had
        // any links.
        this.remove(queryWrapper);
        return true;
    }

    @Override
    public List<SysUserRole> listByRoleId(Long roleId) {
        LambdaQueryWrapper<SysUserRole> queryWrapper = new LambdaQueryWrapper<SysUserRole>();
        queryWrapper.eq(SysUserRole::getRoleId, roleId);
        // Returns every link row for the role; an unmatched roleId gives an empty list.
        return this.list(queryWrapper);
    }

}
