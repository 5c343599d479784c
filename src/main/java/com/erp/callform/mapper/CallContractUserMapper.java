/*
 * Gives MyBatis-Plus BaseMapper CRUD for CallContractUser and adds listByContractId, which returns
 * CallUserVo rows. It binds the contract id, name and phone arguments under their @Param names.
 */
package com.erp.callform.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.erp.callform.domain.CallContractUser;
import com.erp.callform.pojo.vo.calluser.CallUserVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CallContractUserMapper extends BaseMapper<CallContractUser> {

    List<CallUserVo> listByContractId(@Param("contractId") Long contractId, @Param("callUserName") String callUserName, @Param("callUserTell") String callUserTell);
}
