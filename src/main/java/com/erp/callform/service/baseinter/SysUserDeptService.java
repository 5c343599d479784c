/*
 * Declares user-department link queries and deletes scoped by type. In listByUserId, a null type
 * or a null or zero userId drops that filter.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysUserDept;

import java.util.List;

/**
 * <p>
 * 用户-部门关联表 服务类
 * </p>
 *
 */
public interface SysUserDeptService extends IService<SysUserDept> {

    List<SysUserDept> listByUserId(Long userId, Integer type);

    boolean deleteByUserId(Long userId, Integer type);

    boolean deleteByUserIds(List<Long> userIds, Integer type);
}
