/*
 * Declares role-to-department link lookups by one role id or several, and removal of the links of
 * one role, beside IService's generic CRUD.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysRoleDept;

import java.util.List;

/**
 * <p>
 * 角色与部门关联表 服务类
 * </p>
 */
public interface SysRoleDeptService extends IService<SysRoleDept> {

    List<SysRoleDept> listByRoleId(Long roleId);

    List<SysRoleDept> listByRoleIds(List<Long> roleIds);

    boolean deleteByRoleId(Long roleId);
}
