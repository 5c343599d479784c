/*
 * Gives MyBatis-Plus BaseMapper CRUD for CallContract and adds one list query that returns
 * CallContractVo rows. Its four arguments reach the statement under their @Param names.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.CallContract;
import com.erp.callform.pojo.vo.contract.CallContractVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CallContractMapper extends BaseMapper<CallContract> {

    List<CallContractVo> list(@Param("userId") Long userId, @Param("status") Integer status, @Param("dataFrom") Integer dataFrom, @Param("likeStr") String likeStr);

}
