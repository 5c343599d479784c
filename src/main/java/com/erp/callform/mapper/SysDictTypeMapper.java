/*
 * MyBatis-Plus BaseMapper CRUD access for SysDictType; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysDictType;

public interface SysDictTypeMapper extends BaseMapper<SysDictType>{
}
