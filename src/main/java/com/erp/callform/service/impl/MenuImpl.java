/*
 * Manages menu records and their links to roles. listAll and listByRole read flat menu rows, copy
 * them into view objects and hand them to Tree.tree; listByRole also returns the menu ids a role
 * holds. add, edit and del change one menu, with edit stamping the current login user from
 * TokenService. editUUID gives menus new menuIds and then rewrites the parentId of child menus and
 * the menuId of role links that pointed at the old ones. Menus point at their parent and role
 * links point at menus through menuId, while getId is the row key that removeById and listByIds
 * use.
 */
package com.erp.callform.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.erp.callform.domain.SysMenu;
import com.erp.callform.domain.SysRole;
import com.erp.callform.domain.SysRoleMenu;
import com.erp.callform.pojo.vo.MenuVo;
import com.erp.callform.pojo.vo.RoleMenuVo;
import com.erp.callform.pojo.vo.SysMenuVo;
import com.erp.callform.service.baseinter.SysMenuService;
import com.erp.callform.service.baseinter.SysRoleMenuService;
import com.erp.callform.service.baseinter.SysRoleService;
import com.erp.callform.service.inter.MenuService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.bean.Tree;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuImpl implements MenuService {

    @Autowired
    private TokenService tokenService;

    @Autowired
    private SysMenuService sysMenuService;
    @Autowired
    private SysRoleService sysRoleService;
    @Autowired
    private SysRoleMenuService sysRoleMenuService;

    /**
     * 菜单列表
     *
     * @param menuName
     * @param status
     * @return
     */
    @Override
    public List<SysMenuVo> listAll(String menuName, Integer status,Integer genre) {
        // The third filter is always passed as null here; a null result becomes an empty list, so
        // callers never get null.
        List<SysMenu> list = sysMenuService.listAll(menuName, status, null,genre);
        if (list == null) {
            return new ArrayList<>();
        }
        List<SysMenuVo> listVo = new ArrayList<>();
        for (SysMenu sysMenu : list) {
            // The arguments are positional and must follow the SysMenuVo constructor order;
            // getComponentWin sits between getComponent and getIsFrame.
            listVo.add(new SysMenuVo(sysMenu.getMenuId(), sysMenu.getParentId(), sysMenu.getMenuName(), sysMenu.getMenuType(),sysMenu.getGenre(), sysMenu.getMenuIcon(), sysMenu.getRouterPath(), sysMenu.getComponent(),sysMenu.getComponentWin(), sysMenu.getIsFrame(), sysMenu.getPerms(), sysMenu.getShowStatus(), sysMenu.getStatus(), sysMenu.getSort(), sysMenu.getDescription(), sysMenu.getCreateTime()));
        }
        // The flat list goes into Tree.tree and its result is returned in its place.
        listVo = Tree.tree(listVo);
        return listVo;
    }

    /**
     * 获取指定角色的菜单
     *
     * @param roleId
     * @return
     */
    @Override
    public RoleMenuVo listByRole(Long roleId) {
        List<Long> listMenuId = new ArrayList<>();
        // A null or 0 roleId skips the role lookup, so the caller gets an empty id list beside the
        // full menu tree. A non-zero id that matches no role throws instead.
        if (roleId != null && roleId != 0) {
            SysRole sysRole = sysRoleService.selectByRoleId(roleId);
            if (sysRole == null) {
                throw CustomException.instance("获取不到角色对象");
            }
            // The links are queried with the roleId stored on the loaded role.
            List<SysRoleMenu> sysRoleMenuList = sysRoleMenuService.listByRoleId(sysRole.getRoleId());
            if (sysRoleMenuList != null && sysRoleMenuList.size() > 0) {
                listMenuId = sysRoleMenuList.stream().map(SysRoleMenu::getMenuId).collect(Collectors.toList());
            }
            if (listMenuId == null) {
                listMenuId = new ArrayList<>();
            }
        }

        // Every caller gets the same list here, with status 0 and no name, type or genre filter,
        // whatever the role.
        List<SysMenu> list = sysMenuService.listAll(null, 0, null,null);
        if (list == null) {
            // Unlike listAll, a null menu list gives back null rather than an empty result, so
            // callers must check for it.
            return null;
        }
        List<MenuVo> listVo = new ArrayList<>();
        for (SysMenu sysMenu : list) {
            // Only the id, the parent id and the name are carried into the tree used for role
            // assignment.
            listVo.add(new MenuVo(sysMenu.getMenuId(), sysMenu.getParentId(), sysMenu.getMenuName()));
        }
        listVo = Tree.tree(listVo);
        return new RoleMenuVo(listMenuId, listVo);
    }

    /**
     * 获取
     *
     * @param menuId
     * @return
     */
    @Override
    public SysMenu getOne(Long menuId) {
        // A missing menu throws rather than returning null.
        SysMenu sysMenu = sysMenuService.selectByMenuId(menuId);
        if (sysMenu == null) {
            throw CustomException.instance("对象不存在");
        }
        return sysMenu;
    }

    /**
     * 添加
     *
     * @param parentId
     * @param menuType
     * @param menuIcon
     * @param menuName
     * @param routerPath
     * @param component
     * @param perms
     * @param showStatus
     * @param status
     * @param sort
     * @param description
     * @return
     */
    @Override
    public SysMenu add(Long parentId, Integer menuType, String menuIcon, String menuName,Integer genre, String routerPath, String component,String componentWin, String perms, Integer showStatus, Integer status, Integer sort, String description, Integer isFrame) {
        // A fresh menuId comes from IdUtils.getUnid. parentId is stored as given, with no lookup
        // as edit does.
        SysMenu sysMenu = new SysMenu(IdUtils.getUnid(), parentId, menuName,genre, menuType, menuIcon, routerPath, component, componentWin,isFrame,perms, showStatus, status, sort, description);
        if (sysMenuService.save(sysMenu) == false) {
            throw CustomException.instance("添加菜单失败");
        }
        return sysMenu;
    }

    /**
     * 编辑
     *
     * @param menuId
     * @param parentId
     * @param menuType
     * @param menuIcon
     * @param menuName
     * @param routerPath
     * @param component
     * @param perms
     * @param showStatus
     * @param status
     * @param sort
     * @param description
     * @return
     */
    @Override
    public SysMenu edit(Long menuId, Long parentId, Integer menuType, String menuIcon, String menuName,Integer genre, String routerPath, String component,String componentWin, String perms, Integer showStatus, Integer status, Integer sort, String description, Integer isFrame) {
        SysMenu sysMenu = sysMenuService.selectByMenuId(menuId);
        if (sysMenu == null) {
            throw CustomException.instance("对象不存在");
        }
        // The login info is read up front because updateUser is taken from it after the fields are
        // merged.
        LoginInfo loginInfo = tokenService.getLoginInfo();

        // The parent is checked only when it changes. Parent 0 skips the lookup; for example,
        // moving a menu from parent 5 to 0 needs no parent row, while moving it to 7 requires menu
        // 7 to exist.
        if (parentId != null && !parentId.equals(sysMenu.getParentId())) {
            if (parentId != 0) {
                //判断父级菜单是否存在
                SysMenu sysMenuParent = sysMenuService.selectByMenuId(parentId);
                if (sysMenuParent == null) {
                    throw CustomException.instance("父级菜单不存在");
                }
            }
            sysMenu.setParentId(parentId);
        }
        // Each null argument keeps the stored value, so a call carrying only menuName changes just
        // the name. An empty string is not null and does overwrite.
        if (menuType != null) {
            sysMenu.setMenuType(menuType);
        }
        if (menuIcon != null) {
            sysMenu.setMenuIcon(menuIcon);
        }
        if (menuName != null) {
            sysMenu.setMenuName(menuName);
        }
        if (genre != null) {
            sysMenu.setGenre(genre);
        }
        if (routerPath != null) {
            sysMenu.setRouterPath(routerPath);
        }
        if (component != null) {
            sysMenu.setComponent(component);
        }
        if (componentWin != null) {
            sysMenu.setComponentWin(componentWin);
        }
        if (isFrame != null) {
            sysMenu.setIsFrame(isFrame);
        }
        if (perms != null) {
            sysMenu.setPerms(perms);
        }
        if (showStatus != null) {
            sysMenu.setShowStatus(showStatus);
        }
        if (status != null) {
            sysMenu.setStatus(status);
        }
        if (sort != null) {
            sysMenu.setSort(sort);
        }
        if (description != null) {
            sysMenu.setDescription(description);
        }
        // Every successful edit records who made it and when, even if no field changed.
        sysMenu.setUpdateUser(loginInfo.getUserId());
        sysMenu.setUpdateTime(new Date());
        // When the update fails, the exception stops the call, so the changed object is never
        // returned.
        if (sysMenuService.updateById(sysMenu) == false) {
            throw CustomException.instance("编辑菜单信息失败");
        }
        return sysMenu;
    }

    /**
     * 删除
     *
     * @param menuId
     * @return 返回被删除的菜单信息
     */
    @Override
    public SysMenu del(Long menuId) {
        SysMenu sysMenu = sysMenuService.selectByMenuId(menuId);
        if (sysMenu == null) {
            throw CustomException.instance("对象不存在");
        }
        //查找有没有子菜单
        if (sysMenuService.existByParentId(menuId)) {
            throw CustomException.instance("有子菜单，不能删除");
        }
        // The row is removed by its primary key getId, not by menuId.
        if (sysMenuService.removeById(sysMenu.getId()) == false) {
            throw CustomException.instance("删除菜单失败");
        }
        return sysMenu;
    }

    /**
     * The ids are row keys, because listByIds is used. Any exception rolls back the new menuIds
     * together with the parent and role-link rewrites.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean editUUID(List<Long> ids) {
        // Gives every listed menu a new menuId; child menus and role links that refer to the old
        // menuId follow it.
        List<SysMenu> list = sysMenuService.listByIds(ids);
        // Old to new menuId pairs are recorded before each entity's menuId is overwritten in
        // place, because the old value is gone after setMenuId.
        Map<Long, Long> newMenuIds = new HashMap<>();
        for (SysMenu f : list) {
            Long newId = IdUtils.getUnid();
            newMenuIds.put(f.getMenuId(), newId);
            f.setMenuId(newId);
        }
        // Rows are matched on their primary key, which lets the menuId column itself change.
        if(!sysMenuService.updateBatchById(list)){
            return false;
        }
        // This runs after the batch write, which saved each listed menu with its old parentId.
        // Example: A (menuId 100) and its child B (parent 100) become 101 and 201; the batch
        // writes B with parent 100, and the update below then changes it to 101.
        newMenuIds.forEach((oldId, newId) -> {
            sysMenuService.update(new LambdaUpdateWrapper<SysMenu>().set(SysMenu::getParentId, newId).eq(SysMenu::getParentId, oldId));
            sysRoleMenuService.update(new LambdaUpdateWrapper<SysRoleMenu>().set(SysRoleMenu::getMenuId, newId).eq(SysRoleMenu::getMenuId, oldId));
        });
        return true;
    }
}
