/*
 * MyBatis-Plus BaseMapper CRUD access for SysMenu; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysMenu;

public interface SysMenuMapper extends BaseMapper<SysMenu>{
}
