/*
 * Reads SysMenu rows for menu listing and tree checks. Every list method sorts by parentId and
 * then by sort, ascending, so siblings come out grouped under each parent in their set order.
 * listByMenuIds and listBySort keep only rows whose status equals 0, while listAll applies a
 * status filter only when the caller passes one.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysMenu;
import com.erp.callform.mapper.SysMenuMapper;
import com.erp.callform.service.baseinter.SysMenuService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SysMenuImpl extends ServiceImpl<SysMenuMapper, SysMenu> implements SysMenuService {

    @Override
    public List<SysMenu> listByMenuIds(List<Long> menuIds) {
        // Menus in menuIds whose status is not 0 are dropped from the result rather than reported.
        LambdaQueryWrapper<SysMenu> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(SysMenu::getMenuId, menuIds);
        queryWrapper.eq(SysMenu::getStatus, 0);
        queryWrapper.orderByAsc(SysMenu::getParentId, SysMenu::getSort);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysMenu> listBySort() {
        LambdaQueryWrapper<SysMenu> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SysMenu::getStatus, 0);
        queryWrapper.orderByAsc(SysMenu::getParentId, SysMenu::getSort);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysMenu> listAll(String menuName, Integer status, Integer showStatus, Integer genre) {
        LambdaQueryWrapper<SysMenu> queryWrapper = new LambdaQueryWrapper<>();
        // Each filter is added only when its argument is given. The name match is exact, not a
        // substring match, and with all four arguments null every menu is returned.
        if (StringUtils.isNotEmpty(menuName)) {
            queryWrapper.eq(SysMenu::getMenuName, menuName);
        }
        if (status != null) {
            queryWrapper.eq(SysMenu::getStatus, status);
        }
        if (showStatus != null) {
            queryWrapper.eq(SysMenu::getShowStatus, showStatus);
        }
        if (genre != null) {
            queryWrapper.eq(SysMenu::getGenre, genre);
        }
        queryWrapper.orderByAsc(SysMenu::getParentId, SysMenu::getSort);
        return this.list(queryWrapper);
    }

    @Override
    public SysMenu selectByMenuId(Long menuId) {
        LambdaQueryWrapper<SysMenu> query = new LambdaQueryWrapper<>();
        query.eq(SysMenu::getMenuId, menuId);
        return this.getOne(query);
    }

    @Override
    public boolean existByParentId(Long menuId) {
        // True when at least one menu names menuId as its parent, that is, when the menu has
        // children.
        LambdaQueryWrapper<SysMenu> query = new LambdaQueryWrapper<>();
        query.eq(SysMenu::getParentId, menuId);
        return this.count(query) > 0;
    }

}
