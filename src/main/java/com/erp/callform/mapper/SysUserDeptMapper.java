/*
 * MyBatis-Plus BaseMapper CRUD access for SysUserDept; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysUserDept;

public interface SysUserDeptMapper extends BaseMapper<SysUserDept>{
}
