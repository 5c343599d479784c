/*
 * Queries SysRole rows by id, by optional name and status, by a list of ids, or all of them sorted
 * by sort. listAll differs from the others by dropping the role whose roleId is 1 from its result.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysRole;
import com.erp.callform.mapper.SysRoleMapper;
import com.erp.callform.service.baseinter.SysRoleService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysRoleImpl extends ServiceImpl<SysRoleMapper, SysRole> implements SysRoleService {

    @Override
    public SysRole selectByRoleId(Long roleId) {
        LambdaQueryWrapper<SysRole> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SysRole::getRoleId, roleId);
        return this.getOne(queryWrapper);
    }


    @Override
    public List<SysRole> listByParam(String roleName, Integer status) {
        LambdaQueryWrapper<SysRole> queryWrapper = new LambdaQueryWrapper<>();
        // The name is matched exactly and only when it is not null; status is likewise applied
        // only when given.
        if (roleName != null) {
            queryWrapper.eq(SysRole::getRoleName, roleName);
        }
        if (status != null) {
            queryWrapper.eq(SysRole::getStatus, status);
        }
        queryWrapper.orderByAsc(SysRole::getSort);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysRole> listByRoleIds(List<Long> listRoleId) {
        LambdaQueryWrapper<SysRole> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(SysRole::getRoleId, listRoleId);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysRole> listAll() {
        LambdaQueryWrapper<SysRole> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.orderByAsc(SysRole::getSort);
        List<SysRole> listRole = this.list(queryWrapper);
        if (listRole == null || listRole.size() <= 0) {
            return listRole;
        }
        //过滤掉超级管理员(roleId 为 1)
        int index = 0;
        for (SysRole sysRole : listRole) {
            if (sysRole.getRoleId() == 1) {
                break;
            }
            index++;
        }
        // Only the first match is removed. A list without roleId 1 is returned unchanged.
        if (index < listRole.size()) {
            listRole.remove(index);
        }
        return listRole;
    }

}
