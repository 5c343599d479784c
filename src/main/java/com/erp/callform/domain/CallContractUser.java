package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 报单员与合同关联
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("call_contract_user")
public class CallContractUser extends BaseEntity {
    // 关联ID
    private Long contractUserId;
    // 合同ID
    private Long contractId;
    // 用户ID
    private Long userId;
    // 状态 0停用 1启用
    private Integer status;
}
