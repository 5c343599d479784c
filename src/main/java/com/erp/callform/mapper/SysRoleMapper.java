/*
 * MyBatis-Plus BaseMapper CRUD access for SysRole; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysRole;

public interface SysRoleMapper extends BaseMapper<SysRole>{
}
