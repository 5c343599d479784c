/*
 * Holds the fields for a new pour call form tied to a contract: project, builder, position,
 * strength grade, volume, time, method, distance, site contact and inspection. Bean Validation
 * constraints reject a request that lacks a required value. NotBlank fields reject null, empty or
 * whitespace-only strings, while NotNull fields reject only null. placeMap, inspectInfo and
 * details carry no constraint and may be omitted.
 */
package com.erp.callform.pojo.rf.formrf;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * sendInspect is a String checked only with NotNull, so an empty string passes validation. planNum
 * and haulDistance are also only null-checked, so zero or negative amounts pass.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class CallFormAddRf {

    /**
     * 合同Id
     */
    @NotNull(message = "合同Id不能为空")
    private Long contractId;

    /**
     * 工程名称
     */
    @NotBlank(message = "工程名称不能为空")
    private String productProjectName;

    /**
     * 施工单位
     */
    @NotBlank(message = "施工单位不能为空")
    private String productConstructOrg;

    /**
     * 施工部位
     */
    @NotBlank(message = "施工部位不能为空")
    private String constructPosition;

    /**
     * 强度等级
     */
    @NotBlank(message = "强度等级不能为空")
    private String strengthLevel;

    /**
     * 浇筑方量
     */
    @NotNull(message = "浇筑方量不能为空")
    private BigDecimal planNum;

    /**
     * 浇捣时间
     */
    @NotNull(message = "浇捣时间不能为空")
    private Date planTime;

    /**
     * 浇筑方式
     */
    @NotBlank(message = "浇筑方式不能为空")
    private String planType;

    /**
     * 地图
     */
    private String placeMap;

    /**
     * 运距
     */
    @NotNull(message = "运距不能为空")
    private BigDecimal haulDistance;

    /**
     * 现场联系人
     */
    @NotBlank(message = "现场联系人不能为空")
    private String spotUserName;

    /**
     * 现场联系人电话
     */
    @NotBlank(message = "现场联系人电话不能为空")
    private String spotUserTell;

    /**
     * 是否送检
     */
    @NotNull(message = "是否送检不能为空")
    private String sendInspect;

    /**
     * 送检信息
     */
    private String inspectInfo;

    /**
     * 其他说明
     */
    private String details;

}
