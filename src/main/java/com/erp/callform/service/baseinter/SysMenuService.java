/*
 * Declares menu lookups by an id list, a sorted listing, a listing filtered by name, status, show
 * status and genre, and a parentId existence check.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysMenu;

import java.util.List;

public interface SysMenuService extends IService<SysMenu> {

    List<SysMenu> listByMenuIds(List<Long> menuIds);

    List<SysMenu> listBySort();

    List<SysMenu> listAll(String menuName, Integer status, Integer showStatus, Integer genre);

    SysMenu selectByMenuId(Long menuId);

    boolean existByParentId(Long parentId);

}
