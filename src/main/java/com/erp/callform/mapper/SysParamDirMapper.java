/*
 * MyBatis-Plus BaseMapper CRUD access for SysParamDir; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysParamDir;

public interface SysParamDirMapper extends BaseMapper<SysParamDir>{
}
