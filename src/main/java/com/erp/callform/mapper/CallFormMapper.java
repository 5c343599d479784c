/*
 * MyBatis-Plus BaseMapper CRUD access for CallForm; adds no custom queries.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.CallForm;

public interface CallFormMapper extends BaseMapper<CallForm>{
}
