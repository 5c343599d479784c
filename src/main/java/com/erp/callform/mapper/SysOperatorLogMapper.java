/*
 * MyBatis-Plus BaseMapper CRUD access for SysOperatorLog; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysOperatorLog;

public interface SysOperatorLogMapper extends BaseMapper<SysOperatorLog>{
}
