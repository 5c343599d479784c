/*
 * MyBatis-Plus BaseMapper CRUD access for SysSignLog; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysSignLog;

public interface SysSignLogMapper extends BaseMapper<SysSignLog>
{
}
