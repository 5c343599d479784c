/*
 * MyBatis-Plus BaseMapper CRUD access for SysRoleDept; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysRoleDept;

public interface SysRoleDeptMapper extends BaseMapper<SysRoleDept>{
}
