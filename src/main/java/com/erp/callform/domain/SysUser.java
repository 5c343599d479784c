package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_user")
public class SysUser extends BaseEntity {
    // 用户ID
    private Long userId;
    // 用户名
    private String userName;
    // 简拼码
    private String jpm;
    // 密码
    private String password;
    // 盐
    private String slat;
    // 真实姓名
    private String realName;
    // 电话
    private String phone;
    // 默认部门ID
    private Long defaultDeptId;
    // 状态 0停用 1启用
    private Integer status;
    // 排序
    private Integer sort;
    // 登录次数
    private Long loginCount;
    // 签名文件sid
    private String sign;
}
