package com.erp.callform.pojo.rf.userrf;

import com.erp.core.bean.PageRf;

import lombok.Data;

/**
 * 用户查询
 */
@Data
public class UserSelectRf extends PageRf {
    /**
     * 部门ID
     */
    private Long defaultDeptId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 电话
     */
    private String phone;
}
