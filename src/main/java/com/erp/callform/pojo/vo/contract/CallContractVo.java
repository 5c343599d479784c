/*
 * Carries contract call details as a plain data holder; Lombok generates accessors, equality,
 * toString, an empty constructor and one taking every field.
 */
package com.erp.callform.pojo.vo.contract;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order, so reordering the fields changes
 * its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CallContractVo {

    private Long id;
    /**
     * 合同主键
     */
    private Long contractId;
    /**
     * 合同编号
     */
    private String contractNo;
    /**
     * 合同施工单位
     */
    private String contractConstructOrg;
    /**
     * 合同项目名称
     */
    private String contractProjectName;
    /**
     * 供应商
     */
    private String supplyOrg;
    /**
     * 产品配比
     */
    private String productMixing;
    /**
     * 状态
     */
    private Integer status;

    private Integer callUserNum;
}
