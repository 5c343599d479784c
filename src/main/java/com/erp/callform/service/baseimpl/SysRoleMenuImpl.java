/*
 * Reads and clears the role-to-menu link rows of SysRoleMenu, selecting either by one roleId or by
 * a list of them.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysRoleMenu;
import com.erp.callform.mapper.SysRoleMenuMapper;
import com.erp.callform.service.baseinter.SysRoleMenuService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysRoleMenuImpl extends ServiceImpl<SysRoleMenuMapper, SysRoleMenu> implements SysRoleMenuService {

    @Override
    public List<SysRoleMenu> listByRoleId(Long roleId) {
        LambdaQueryWrapper<SysRoleMenu> queryWrapper = new LambdaQueryWrapper<>();
        // Returns an empty list for a role without menu links.
        queryWrapper.eq(SysRoleMenu::getRoleId, roleId);
        return this.list(queryWrapper);
    }

    @Override
    public boolean deleteByRoleId(Long roleId) {
        LambdaQueryWrapper<SysRoleMenu> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SysRoleMenu::getRoleId, roleId);
        // Returns true whatever remove reports, including when the role had no menu links.
        this.remove(queryWrapper);
        return true;
    }

    @Override
    public List<SysRoleMenu> listByRoleIds(List<Long> roleIds) {
        LambdaQueryWrapper<SysRoleMenu> queryWrapper = new LambdaQueryWrapper<>();
        // Links for all the given roles come back together in one list, with no ordering applied.
        queryWrapper.in(SysRoleMenu::getRoleId, roleIds);
        return this.list(queryWrapper);
    }

}
