/*
 * MyBatis-Plus BaseMapper CRUD access for SysSource; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysSource;

public interface SysSourceMapper extends BaseMapper<SysSource>{
}
