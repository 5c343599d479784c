package com.erp.callform.pojo.rf.userrf;

import lombok.Data;

/**
 * 用户名查询
 */
@Data
public class UserRf {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 真实姓名
     */
    private String realName;
}
