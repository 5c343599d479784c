/*
 * MyBatis-Plus BaseMapper CRUD access for SysFileTemp; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysFileTemp;

public interface SysFileTempMapper extends BaseMapper<SysFileTemp>{
}
