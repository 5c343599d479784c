/*
 * Request body for editing a user. It repeats the add form's checks except for password, which it
 * lacks, and adds a required id and status. jpm, phone, sort and sign stay optional.
 */
package com.erp.callform.pojo.rf.userrf;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 修改用户
 */
@Data
public class UserEditRf {
    @NotNull(message = "id不能为空")
    private Long id;
    @NotBlank(message = "用户名不能为空")
    private String userName;
    /**
     * 简拼码
     */
    private String jpm;
    @NotBlank(message = "真实姓名不能为空")
    private String realName;
    /**
     * 电话
     */
    private String phone;
    @NotNull(message = "默认部门不能为空")
    private Long defaultDeptId;
    /**
     * Status is required here, although the add form does not carry it.
     */
    @NotNull(message = "状态不能为空")
    private Integer status;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 签名文件sid
     */
    private String sign;
}
