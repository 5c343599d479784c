/*
 * MyBatis-Plus BaseMapper CRUD access for SysDept; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.SysDept;

public interface SysDeptMapper extends BaseMapper<SysDept> {

}
