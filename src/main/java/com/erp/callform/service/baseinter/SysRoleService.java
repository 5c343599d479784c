/*
 * Declares role lookups: one role by id, a list filtered by name and status, a batch by ids, and
 * all roles.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysRole;

import java.util.List;

public interface SysRoleService extends IService<SysRole> {

    SysRole selectByRoleId(Long roleId);

    List<SysRole> listByParam(String roleName, Integer status);

    List<SysRole> listByRoleIds(List<Long> roleIds);

    List<SysRole> listAll();
}
