/*
 * MyBatis-Plus BaseMapper CRUD access for SysParam; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysParam;

public interface SysParamMapper extends BaseMapper<SysParam>{
}
