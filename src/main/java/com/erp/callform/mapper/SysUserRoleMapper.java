/*
 * MyBatis-Plus BaseMapper CRUD access for SysUserRole; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysUserRole;

public interface SysUserRoleMapper extends BaseMapper<SysUserRole>{
}
