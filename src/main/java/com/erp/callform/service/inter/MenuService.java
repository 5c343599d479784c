package com.erp.callform.service.inter;

import com.erp.callform.domain.SysMenu;
import com.erp.callform.pojo.vo.RoleMenuVo;
import com.erp.callform.pojo.vo.SysMenuVo;

import java.util.List;

/**
 * 权限
 */
public interface MenuService {

    /**
     * 查询列表
     */
    List<SysMenuVo> listAll(String menuName, Integer status, Integer genre);

    /**
     * 根据角色Id获取权限
     */
    RoleMenuVo listByRole(Long roleId);

    /**
     * 查询单个权限
     */
    SysMenu getOne(Long menuId);

    /**
     * 添加权限集合
     */
    SysMenu add(Long parentId, Integer menuType, String menuIcon, String menuName, Integer genre, String routerPath, String component, String componentWin, String perms, Integer showStatus, Integer status, Integer sort, String description, Integer isFrame);

    /**
     * 修改权限集合
     */
    SysMenu edit(Long menuId, Long parentId, Integer menuType, String menuIcon, String menuName, Integer genre, String routerPath, String component, String componentWin, String perms, Integer showStatus, Integer status, Integer sort, String description, Integer isFrame);

    /**
     * 删除权限集合
     */
    SysMenu del(Long menuId);

    /**
     * 把API路径修改成UUID
     */
    boolean editUUID(List<Long> ids);
}
