/*
 * Declares role-to-menu link lookups by one role id or several, and removal of the links of one
 * role, beside IService's generic CRUD.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysRoleMenu;

import java.util.List;

/**
 * <p>
 * 角色和菜单关联表 服务类
 * </p>
 *
 */
public interface SysRoleMenuService extends IService<SysRoleMenu> {

    List<SysRoleMenu> listByRoleId(Long roleId);

    boolean deleteByRoleId(Long roleId);

    List<SysRoleMenu> listByRoleIds(List<Long> roleIds);

}
