/*
 * Request body for adding a caller to a contract. Validation rejects a null contract id.
 */
package com.erp.callform.pojo.rf.calluserrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class CallUserAddRf {

    @NotNull(message = "合同Id不能为空")
    private Long contractId;

    /**
     * NotBlank rejects null, empty or whitespace-only name and phone strings.
     */
    @NotBlank(message = "报单员姓名不能为空")
    private String callUserName;

    @NotBlank(message = "报单员电话不能为空")
    private String callUserTell;
}
