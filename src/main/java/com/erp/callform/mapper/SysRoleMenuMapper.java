/*
 * MyBatis-Plus BaseMapper CRUD access for SysRoleMenu; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysRoleMenu;

public interface SysRoleMenuMapper extends BaseMapper<SysRoleMenu>{
}
