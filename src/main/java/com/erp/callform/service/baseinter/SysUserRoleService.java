/*
 * Declares user-role link queries by user or by role, a check whether any link references a role,
 * and removal of every link of one user.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysUserRole;

import java.util.List;

/**
 * <p>
 * 系统用户角色关联表 服务类
 * </p>
 *
 */
public interface SysUserRoleService extends IService<SysUserRole> {

    boolean existByRole(Long roleId);

    List<SysUserRole> listByUserId(Long userId);

    List<SysUserRole> listByUserIdList(Long userIdList);

    boolean deleteByUserId(Long userId);

    List<SysUserRole> listByRoleId(Long roleId);
}
