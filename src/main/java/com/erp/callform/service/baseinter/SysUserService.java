/*
 * Declares user lookups. These are a filtered list ordered by sort then creation time, an exact
 * user-name existence check, and fetches by department ids, by name or user name, by user id, or
 * by a batch of user ids.
 */
package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysUser;

import java.util.List;

/**
 * <p>
 * 系统用户表 服务类
 * </p>
 *
 */
public interface SysUserService extends IService<SysUser> {

    List<SysUser> getAll(List<Long> defaultDeptId, String userName, String realName, Integer status, String phone);

    boolean userNameExist(String userName);

    List<SysUser> getByDeptIdList(List<Long> deptIdList);

    SysUser getByUserName(String userName, String realName);

    SysUser getByUserId(Long userId);

    List<SysUser> listByUserIds(List<Long> userIds);
}
