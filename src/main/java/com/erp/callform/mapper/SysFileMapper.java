/*
 * MyBatis-Plus BaseMapper CRUD access for SysFile; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysFile;

public interface SysFileMapper extends BaseMapper<SysFile>{
}
