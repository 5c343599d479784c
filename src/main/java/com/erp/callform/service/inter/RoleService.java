/*
 * Declares role operations: listing with name and status filters, add and edit returning the saved
 * role, status changes and deletion. Two grants are included, one binding a data scope and
 * department IDs to a role and one binding menu IDs to a role.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.SysRole;
import com.erp.callform.pojo.vo.UserRoleVo;

import java.util.List;
import java.util.Map;

/**
 * getAllUserRoleKeyList maps each user ID to a list of strings. listByUserId returns full role
 * entities for one user.
 */
public interface RoleService {

    /**
     * 查询角色
     */
    List<SysRole> list(String roleName, Integer status);

    /**
     * 读取角色
     */
    SysRole getOne(Long roleId);

    /**
     * 添加角色
     */
    SysRole add(String roleKey, String roleName, Integer status, Integer sort, String description);

    /**
     * 修改角色
     */
    SysRole edit(Long roleId, String roleKey, String roleName, Integer status, Integer sort, String description);

    /**
     * 修改角色状态
     */
    SysRole changeStatus(Long roleId, Integer status);

    /**
     * 删除角色
     */
    SysRole del(Long roleId);

    /**
     * 角色分配数据权限
     */
    boolean roleDataAccredit(Long roleId, Integer dataScope, List<Long> deptIds);

    /**
     * 角色授权
     */
    boolean roleMenuAccredit(Long roleId, List<Long> menuIds);

    /**
     * 根据用户Id查询角色
     */
    UserRoleVo getRoleByUserId(Long userId);

    /**
     * 获取所有用户的权限
     */
    Map<Long, List<String>> getAllUserRoleKeyList();

    /**
     * 根据用户Id查询所有权限
     */
    List<SysRole> listByUserId(Long userId);
}
