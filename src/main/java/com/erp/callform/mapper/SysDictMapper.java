/*
 * MyBatis-Plus BaseMapper CRUD access for SysDict; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysDict;

public interface SysDictMapper extends BaseMapper<SysDict>{
}
