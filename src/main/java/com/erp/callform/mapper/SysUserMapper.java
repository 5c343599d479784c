/*
 * MyBatis-Plus BaseMapper CRUD access for SysUser; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysUser;

public interface SysUserMapper extends BaseMapper<SysUser> {

}
