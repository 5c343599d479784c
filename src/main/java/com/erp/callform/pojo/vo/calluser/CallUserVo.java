package com.erp.callform.pojo.vo.calluser;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 报单员
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CallUserVo {
    /**
     * 关联主键
     */
    private Long id;
    /**
     * 合同ID
     */
    private Long contractId;
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 报单员姓名
     */
    private String callUserName;
    /**
     * 报单员电话
     */
    private String callUserTell;
    /**
     * 状态
     */
    private Integer status;
}
