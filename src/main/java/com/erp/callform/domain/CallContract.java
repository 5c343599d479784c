/*
 * Holds one contract record that MyBatis-Plus maps to the call_contract table: contract id and
 * number, construction company, project name, supplier, mix ratio, a status, a data-source code
 * and a temporary id. An instance is filled either through the all-arguments constructor or
 * through the no-arg constructor followed by setters, then read back through the getters.
 * Equality, hashing and the text form are all built from the same nine fields declared here.
 * Fields inherited from BaseEntity take no part in them.
 */
package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

/**
 * 合同信息
 */
@TableName("call_contract")
public class CallContract extends BaseEntity {
    // 合同ID
    private Long contractId;
    // 合同编号
    private String contractNo;
    // 合同施工公司
    private String contractConstructOrg;
    // 合同项目名称
    private String contractProjectName;
    // 供应商
    private String supplyOrg;
    // 配合比
    private String productMixing;
    // 状态
    private Integer status;
    // 数据来源
    private Integer dataFrom;
    // 临时ID
    private String tempId;

    /**
     * Parameters are assigned in declaration order. Six of them are Strings, so passing two of
     * those in swapped positions still compiles and silently stores values in the wrong fields.
     */
    public CallContract(Long contractId, String contractNo, String contractConstructOrg, String contractProjectName, String supplyOrg, String productMixing, Integer status, Integer dataFrom, String tempId) {
        this.contractId = contractId;
        this.contractNo = contractNo;
        this.contractConstructOrg = contractConstructOrg;
        this.contractProjectName = contractProjectName;
        this.supplyOrg = supplyOrg;
        this.productMixing = productMixing;
        this.status = status;
        this.dataFrom = dataFrom;
        this.tempId = tempId;
    }

    /**
     * Leaves every field null. An instance built this way equals any other all-null CallContract
     * and hashes to the value traced in hashCode.
     */
    public CallContract() {
    }

    /**
     * Getters return the stored value as is, so a field that was never set comes back as null
     * rather than a default.
     */
    public Long getContractId() {
        return contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getContractConstructOrg() {
        return contractConstructOrg;
    }

    public String getContractProjectName() {
        return contractProjectName;
    }

    public String getSupplyOrg() {
        return supplyOrg;
    }

    public String getProductMixing() {
        return productMixing;
    }

    /**
     * status and dataFrom are plain Integer codes. No range is checked here, so any value,
     * including null, passes through.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getDataFrom() {
        return dataFrom;
    }

    public String getTempId() {
        return tempId;
    }

    /**
     * Setters store the argument without validation. Because equals and hashCode read every field,
     * changing one after the object is placed in a HashSet, or used as a HashMap key, leaves it in
     * the wrong bucket where lookups no longer find it.
     */
    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractConstructOrg(String contractConstructOrg) {
        this.contractConstructOrg = contractConstructOrg;
    }

    public void setContractProjectName(String contractProjectName) {
        this.contractProjectName = contractProjectName;
    }

    public void setSupplyOrg(String supplyOrg) {
        this.supplyOrg = supplyOrg;
    }

    public void setProductMixing(String productMixing) {
        this.productMixing = productMixing;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setDataFrom(Integer dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * Fields are compared null-safely, and two nulls count as equal. The three numeric fields are
     * checked before the six Strings, and the method returns false at the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof CallContract)) return false;
        final CallContract other = (CallContract) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual to refuse plain CallContract instances.
        if (!other.canEqual(this)) return false;
        final Object this$contractId = this.getContractId();
        final Object other$contractId = other.getContractId();
        // Long.equals requires the other side to be a Long with the same value, so ids compare by
        // value, not by reference.
        if (this$contractId == null ? other$contractId != null : !this$contractId.equals(other$contractId))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$dataFrom = this.getDataFrom();
        final Object other$dataFrom = other.getDataFrom();
        if (this$dataFrom == null ? other$dataFrom != null : !this$dataFrom.equals(other$dataFrom)) return false;
        final Object this$contractNo = this.getContractNo();
        final Object other$contractNo = other.getContractNo();
        if (this$contractNo == null ? other$contractNo != null : !this$contractNo.equals(other$contractNo))
            return false;
        final Object this$contractConstructOrg = this.getContractConstructOrg();
        final Object other$contractConstructOrg = other.getContractConstructOrg();
        if (this$contractConstructOrg == null ? other$contractConstructOrg != null : !this$contractConstructOrg.equals(other$contractConstructOrg))
            return false;
        final Object this$contractProjectName = this.getContractProjectName();
        final Object other$contractProjectName = other.getContractProjectName();
        if (this$contractProjectName == null ? other$contractProjectName != null : !this$contractProjectName.equals(other$contractProjectName))
            return false;
        final Object this$supplyOrg = this.getSupplyOrg();
        final Object other$supplyOrg = other.getSupplyOrg();
        if (this$supplyOrg == null ? other$supplyOrg != null : !this$supplyOrg.equals(other$supplyOrg)) return false;
        final Object this$productMixing = this.getProductMixing();
        final Object other$productMixing = other.getProductMixing();
        if (this$productMixing == null ? other$productMixing != null : !this$productMixing.equals(other$productMixing))
            return false;
        final Object this$tempId = this.getTempId();
        final Object other$tempId = other.getTempId();
        if (this$tempId == null ? other$tempId != null : !this$tempId.equals(other$tempId)) return false;
        // Reached only when all nine fields match.
        return true;
    }

    /**
     * A subclass that adds fields to equality should override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CallContract;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = result * 59 + fieldHash, using 43 for a null field. The
        // fields go in the same order as in equals, so equal objects always produce equal hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $contractId = this.getContractId();
        // With contractId 5 and status null, result goes 1 → 1*59+5 = 64 → 64*59+43 = 3819 before
        // dataFrom is added. On longer chains the int wraps around, which Java defines and hashing
        // tolerates.
        result = result * PRIME + ($contractId == null ? 43 : $contractId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $dataFrom = this.getDataFrom();
        result = result * PRIME + ($dataFrom == null ? 43 : $dataFrom.hashCode());
        final Object $contractNo = this.getContractNo();
        result = result * PRIME + ($contractNo == null ? 43 : $contractNo.hashCode());
        final Object $contractConstructOrg = this.getContractConstructOrg();
        result = result * PRIME + ($contractConstructOrg == null ? 43 : $contractConstructOrg.hashCode());
        final Object $contractProjectName = this.getContractProjectName();
        result = result * PRIME + ($contractProjectName == null ? 43 : $contractProjectName.hashCode());
        final Object $supplyOrg = this.getSupplyOrg();
        result = result * PRIME + ($supplyOrg == null ? 43 : $supplyOrg.hashCode());
        final Object $productMixing = this.getProductMixing();
        result = result * PRIME + ($productMixing == null ? 43 : $productMixing.hashCode());
        final Object $tempId = this.getTempId();
        result = result * PRIME + ($tempId == null ? 43 : $tempId.hashCode());
        return result;
    }

    /**
     * Null fields print as the word null. For example, a fresh instance gives
     * CallContract(contractId=null, contractNo=null, ...).
     */
    @Override
    public String toString() {
        return "CallContract(contractId=" + this.getContractId() + ", contractNo=" + this.getContractNo() + ", contractConstructOrg=" + this.getContractConstructOrg() + ", contractProjectName=" + this.getContractProjectName() + ", supplyOrg=" + this.getSupplyOrg() + ", productMixing=" + this.getProductMixing() + ", status=" + this.getStatus() + ", dataFrom=" + this.getDataFrom() + ", tempId=" + this.getTempId() + ")";
    }
}
