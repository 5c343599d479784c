/*
 * Holds one call form record that MyBatis-Plus maps to the call_form table. It records what to
 * pour and where (project, company, position, strength grade), how much and when (planNum,
 * planTime, planType), and delivery details (unloading place, haul distance, site contact). It
 * also carries inspection requirements, remarks, a production task number, a status and the
 * entering user. The form points at a contract only through the numeric contractId. Values arrive
 * through the constructor or setters and leave through getters. equals, hashCode and toString all
 * cover the same 21 fields.
 */
package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The annotation binds the class to the call_form table. contractId holds the same kind of value
 * as CallContract's contractId, but the link is only a number, and nothing here checks that the
 * contract exists.
 */
@TableName("call_form")
public class CallForm extends BaseEntity {
    // 送货单编号
    private Long formId;
    // 合同编号
    private Long contractId;
    // 构件名称
    private String productProjectName;
    // 构件施工公司
    private String productConstructOrg;
    // 浇注部位
    private String constructPosition;
    // 强度等级
    private String strengthLevel;
    // 方量
    private BigDecimal planNum;
    // 要求时间
    private Date planTime;
    // 计划类别
    private String planType;
    // 卸车地点
    private String placeMap;
    // 运距
    private BigDecimal haulDistance;
    // 现场联系人
    private String spotUserName;
    // 现场联系人电话
    private String spotUserTell;
    // 送检方式
    private String sendInspect;
    // 检测要求
    private String inspectInfo;
    // 备注
    private String details;
    // 生产任务单编号
    private String productTaskNo;
    // 状态
    private Integer status;
    // 录单用户
    private Long callUserId;
    // 录单人
    private String callUserName;
    // 录单人电话
    private String callUserTell;

    /**
     * All 21 fields are assigned in declaration order. Fourteen parameters are Strings, three are
     * Longs and two are BigDecimals, so swapping neighbours of the same type compiles and silently
     * mixes up values, for example the site contact's name and phone, or planNum and haulDistance.
     */
    public CallForm(Long formId, Long contractId, String productProjectName, String productConstructOrg,
                    String constructPosition, String strengthLevel, BigDecimal planNum, Date planTime,
                    String planType, String placeMap, BigDecimal haulDistance, String spotUserName,
                    String spotUserTell, String sendInspect, String inspectInfo, String details,
                    String productTaskNo, Integer status, Long callUserId, String callUserName, String callUserTell) {
        // The Date and BigDecimal arguments are stored by reference. BigDecimal is immutable, but
        // the caller still holds the same Date, so changing it later changes this form's planTime.
        this.formId = formId;
        this.contractId = contractId;
        this.productProjectName = productProjectName;
        this.productConstructOrg = productConstructOrg;
        this.constructPosition = constructPosition;
        this.strengthLevel = strengthLevel;
        this.planNum = planNum;
        this.planTime = planTime;
        this.planType = planType;
        this.placeMap = placeMap;
        this.haulDistance = haulDistance;
        this.spotUserName = spotUserName;
        this.spotUserTell = spotUserTell;
        this.sendInspect = sendInspect;
        this.inspectInfo = inspectInfo;
        this.details = details;
        this.productTaskNo = productTaskNo;
        this.status = status;
        this.callUserId = callUserId;
        this.callUserName = callUserName;
        this.callUserTell = callUserTell;
    }

    /**
     * Leaves every field null, including status and both quantities. Code that reads getPlanNum or
     * getHaulDistance must expect null until a setter runs.
     */
    public CallForm() {
    }

    /**
     * Getters return the stored value directly, null included.
     */
    public Long getFormId() {
        return formId;
    }

    public Long getContractId() {
        return contractId;
    }

    public String getProductProjectName() {
        return productProjectName;
    }

    public String getProductConstructOrg() {
        return productConstructOrg;
    }

    public String getConstructPosition() {
        return constructPosition;
    }

    public String getStrengthLevel() {
        return strengthLevel;
    }

    /**
     * planNum keeps whatever scale it was given, and that scale matters to equals and hashCode
     * below.
     */
    public BigDecimal getPlanNum() {
        return planNum;
    }

    /**
     * Returns the same mutable Date the form holds, so calling setTime on the result changes this
     * entity and its hashCode.
     */
    public Date getPlanTime() {
        return planTime;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlaceMap() {
        return placeMap;
    }

    /**
     * haulDistance follows the same BigDecimal rules as planNum. No sign or range is checked.
     */
    public BigDecimal getHaulDistance() {
        return haulDistance;
    }

    public String getSpotUserName() {
        return spotUserName;
    }

    public String getSpotUserTell() {
        return spotUserTell;
    }

    public String getSendInspect() {
        return sendInspect;
    }

    public String getInspectInfo() {
        return inspectInfo;
    }

    public String getDetails() {
        return details;
    }

    public String getProductTaskNo() {
        return productTaskNo;
    }

    /**
     * status is an Integer code with no range check, and null is a possible value.
     */
    public Integer getStatus() {
        return status;
    }

    public Long getCallUserId() {
        return callUserId;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public String getCallUserTell() {
        return callUserTell;
    }

    /**
     * Setters assign without validation. Since every field feeds equals and hashCode, changing any
     * of them while the form sits in a hash-based collection leaves it in the wrong bucket.
     */
    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setProductProjectName(String productProjectName) {
        this.productProjectName = productProjectName;
    }

    public void setProductConstructOrg(String productConstructOrg) {
        this.productConstructOrg = productConstructOrg;
    }

    public void setConstructPosition(String constructPosition) {
        this.constructPosition = constructPosition;
    }

    public void setStrengthLevel(String strengthLevel) {
        this.strengthLevel = strengthLevel;
    }

    /**
     * A value with a different scale is stored as given. For example, after setting 10.0 the form
     * no longer equals one holding 10.
     */
    public void setPlanNum(BigDecimal planNum) {
        this.planNum = planNum;
    }

    /**
     * Stores the caller's Date reference, so the caller and the form share one object.
     */
    public void setPlanTime(Date planTime) {
        this.planTime = planTime;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlaceMap(String placeMap) {
        this.placeMap = placeMap;
    }

    /**
     * Passing null clears the distance; there is no default of zero.
     */
    public void setHaulDistance(BigDecimal haulDistance) {
        this.haulDistance = haulDistance;
    }

    public void setSpotUserName(String spotUserName) {
        this.spotUserName = spotUserName;
    }

    public void setSpotUserTell(String spotUserTell) {
        this.spotUserTell = spotUserTell;
    }

    public void setSendInspect(String sendInspect) {
        this.sendInspect = sendInspect;
    }

    public void setInspectInfo(String inspectInfo) {
        this.inspectInfo = inspectInfo;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setProductTaskNo(String productTaskNo) {
        this.productTaskNo = productTaskNo;
    }

    /**
     * Any Integer is accepted, including null.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCallUserId(Long callUserId) {
        this.callUserId = callUserId;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public void setCallUserTell(String callUserTell) {
        this.callUserTell = callUserTell;
    }

    /**
     * Compares all 21 fields null-safely, and two nulls count as equal. formId, contractId, status
     * and callUserId go first, then the rest in declaration order, and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CallForm)) return false;
        final CallForm other = (CallForm) o;
        // The instanceof test above already turns null and foreign types into false. Letting the
        // other side's canEqual veto the comparison keeps equality symmetric if a subclass narrows
        // what it accepts.
        if (!other.canEqual(this)) return false;
        // formId is checked first, yet two forms with the same formId still differ if any other
        // field differs. Equality is by full content, not by id.
        final Object this$formId = this.getFormId();
        final Object other$formId = other.getFormId();
        if (this$formId == null ? other$formId != null : !this$formId.equals(other$formId)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$callUserId = this.getCallUserId();
        final Object other$callUserId = other.getCallUserId();
        if (this$callUserId == null ? other$callUserId != null : !this$callUserId.equals(other$callUserId))
            return false;
        final Object this$productProjectName = this.getProductProjectName();
        final Object other$productProjectName = other.getProductProjectName();
        if (this$productProjectName == null ? other$productProjectName != null : !this$productProjectName.equals(other$productProjectName))
            return false;
        final Object this$productConstructOrg = this.getProductConstructOrg();
        final Object other$productConstructOrg = other.getProductConstructOrg();
        if (this$productConstructOrg == null ? other$productConstructOrg != null : !this$productConstructOrg.equals(other$productConstructOrg))
            return false;
        final Object this$constructPosition = this.getConstructPosition();
        final Object other$constructPosition = other.getConstructPosition();
        if (this$constructPosition == null ? other$constructPosition != null : !this$constructPosition.equals(other$constructPosition))
            return false;
        final Object this$strengthLevel = this.getStrengthLevel();
        final Object other$strengthLevel = other.getStrengthLevel();
        if (this$strengthLevel == null ? other$strengthLevel != null : !this$strengthLevel.equals(other$strengthLevel))
            return false;
        final Object this$planNum = this.getPlanNum();
        final Object other$planNum = other.getPlanNum();
        // BigDecimal.equals also compares scale, so planNum 10 and 10.00 are unequal here, even
        // though compareTo treats them as the same number.
        if (this$planNum == null ? other$planNum != null : !this$planNum.equals(other$planNum)) return false;
        final Object this$planTime = this.getPlanTime();
        final Object other$planTime = other.getPlanTime();
        // Date.equals compares the millisecond values from getTime. Two dates in the same second
        // but with different milliseconds are therefore unequal.
        if (this$planTime == null ? other$planTime != null : !this$planTime.equals(other$planTime)) return false;
        final Object this$planType = this.getPlanType();
        final Object other$planType = other.getPlanType();
        if (this$planType == null ? other$planType != null : !this$planType.equals(other$planType)) return false;
        final Object this$placeMap = this.getPlaceMap();
        final Object other$placeMap = other.getPlaceMap();
        if (this$placeMap == null ? other$placeMap != null : !this$placeMap.equals(other$placeMap)) return false;
        final Object this$haulDistance = this.getHaulDistance();
        final Object other$haulDistance = other.getHaulDistance();
        // Uses the same scale-sensitive comparison as planNum, so haulDistance 5.5 and 5.50 make
        // the forms unequal.
        if (this$haulDistance == null ? other$haulDistance != null : !this$haulDistance.equals(other$haulDistance))
            return false;
        final Object this$spotUserName = this.getSpotUserName();
        final Object other$spotUserName = other.getSpotUserName();
        if (this$spotUserName == null ? other$spotUserName != null : !this$spotUserName.equals(other$spotUserName))
            return false;
        final Object this$spotUserTell = this.getSpotUserTell();
        final Object other$spotUserTell = other.getSpotUserTell();
        if (this$spotUserTell == null ? other$spotUserTell != null : !this$spotUserTell.equals(other$spotUserTell))
            return false;
        final Object this$sendInspect = this.getSendInspect();
        final Object other$sendInspect = other.getSendInspect();
        if (this$sendInspect == null ? other$sendInspect != null : !this$sendInspect.equals(other$sendInspect))
            return false;
        final Object this$inspectInfo = this.getInspectInfo();
        final Object other$inspectInfo = other.getInspectInfo();
        if (this$inspectInfo == null ? other$inspectInfo != null : !this$inspectInfo.equals(other$inspectInfo))
            return false;
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        final Object this$productTaskNo = this.getProductTaskNo();
        final Object other$productTaskNo = other.getProductTaskNo();
        if (this$productTaskNo == null ? other$productTaskNo != null : !this$productTaskNo.equals(other$productTaskNo))
            return false;
        final Object this$callUserName = this.getCallUserName();
        final Object other$callUserName = other.getCallUserName();
        if (this$callUserName == null ? other$callUserName != null : !this$callUserName.equals(other$callUserName))
            return false;
        final Object this$callUserTell = this.getCallUserTell();
        final Object other$callUserTell = other.getCallUserTell();
        if (this$callUserTell == null ? other$callUserTell != null : !this$callUserTell.equals(other$callUserTell))
            return false;
        // Reached only when all 21 fields match.
        return true;
    }

    /**
     * A subclass that adds fields to equality should override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CallForm;
    }

    @Override
    public int hashCode() {
        // Computes result = result * 59 + fieldHash, using 43 for a null field. It covers the same
        // fields in the same order as equals, so equal forms always hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $formId = this.getFormId();
        // With formId 7 and contractId null, result goes 1*59+7 = 66, then 66*59+43 = 3937 before
        // status is folded in. Over 21 fields the int wraps around, which Java defines and hashing
        // tolerates.
        result = result * PRIME + ($formId == null ? 43 : $formId.hashCode());
        final Object $contractId = this.getContractId();
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $callUserId = this.getCallUserId();
        result = result * PRIME + ($callUserId == null ? 43 : $callUserId.hashCode());
        final Object $productProjectName = this.getProductProjectName();
        result = result * PRIME + ($productProjectName == null ? 43 : $productProjectName.hashCode());
        final Object $productConstructOrg = this.getProductConstructOrg();
        result = result * PRIME + ($productConstructOrg == null ? 43 : $productConstructOrg.hashCode());
        final Object $constructPosition = this.getConstructPosition();
        result = result * PRIME + ($constructPosition == null ? 43 : $constructPosition.hashCode());
        final Object $strengthLevel = this.getStrengthLevel();
        result = result * PRIME + ($strengthLevel == null ? 43 : $strengthLevel.hashCode());
        final Object $planNum = this.getPlanNum();
        // BigDecimal.hashCode also depends on scale, matching its equals, so 10 and 10.00 hash
        // differently too.
        result = result * PRIME + ($planNum == null ? 43 : $planNum.hashCode());
        final Object $planTime = this.getPlanTime();
        // Date.hashCode is derived from the millisecond value, so mutating the shared Date changes
        // the result.
        result = result * PRIME + ($planTime == null ? 43 : $planTime.hashCode());
        final Object $planType = this.getPlanType();
        result = result * PRIME + ($planType == null ? 43 : $planType.hashCode());
        final Object $placeMap = this.getPlaceMap();
        result = result * PRIME + ($placeMap == null ? 43 : $placeMap.hashCode());
        final Object $haulDistance = this.getHaulDistance();
        result = result * PRIME + ($haulDistance == null ? 43 : $haulDistance.hashCode());
        final Object $spotUserName = this.getSpotUserName();
        result = result * PRIME + ($spotUserName == null ? 43 : $spotUserName.hashCode());
        final Object $spotUserTell = this.getSpotUserTell();
        result = result * PRIME + ($spotUserTell == null ? 43 : $spotUserTell.hashCode());
        final Object $sendInspect = this.getSendInspect();
        result = result * PRIME + ($sendInspect == null ? 43 : $sendInspect.hashCode());
        final Object $inspectInfo = this.getInspectInfo();
        result = result * PRIME + ($inspectInfo == null ? 43 : $inspectInfo.hashCode());
        final Object $details = this.getDetails();
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());
        final Object $productTaskNo = this.getProductTaskNo();
        result = result * PRIME + ($productTaskNo == null ? 43 : $productTaskNo.hashCode());
        final Object $callUserName = this.getCallUserName();
        result = result * PRIME + ($callUserName == null ? 43 : $callUserName.hashCode());
        final Object $callUserTell = this.getCallUserTell();
        result = result * PRIME + ($callUserTell == null ? 43 : $callUserTell.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists all 21 fields and prints nulls literally. The text includes the site contact's and
        // entering user's names and phone numbers, so anything that logs the form writes those
        // out. planTime prints through Date.toString in the JVM default time zone, and a
        // BigDecimal may print in exponent form such as 1E+3.
        return "CallForm(formId=" + this.getFormId() + ", contractId=" + this.getContractId() + ", productProjectName=" + this.getProductProjectName() + ", productConstructOrg=" + this.getProductConstructOrg() + ", constructPosition=" + this.getConstructPosition() + ", strengthLevel=" + this.getStrengthLevel() + ", planNum=" + this.getPlanNum() + ", planTime=" + this.getPlanTime() + ", planType=" + this.getPlanType() + ", placeMap=" + this.getPlaceMap() + ", haulDistance=" + this.getHaulDistance() + ", spotUserName=" + this.getSpotUserName() + ", spotUserTell=" + this.getSpotUserTell() + ", sendInspect=" + this.getSendInspect() + ", inspectInfo=" + this.getInspectInfo() + ", details=" + this.getDetails() + ", productTaskNo=" + this.getProductTaskNo() + ", status=" + this.getStatus() + ", callUserId=" + this.getCallUserId() + ", callUserName=" + this.getCallUserName() + ", callUserTell=" + this.getCallUserTell() + ")";
    }
}
