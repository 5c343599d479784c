/*
 * One user's login session: token, identity, department, permission marks and data-permission
 * department ids. It is Serializable, as RedisService's Java value serializer requires.
 * AuthorizeAspect reads permissions from it for access checks and the user and department fields
 * for operation logs.
 */
package com.erp.core.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录用户信息, 由TokenService缓存在Redis中
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 令牌
     */
    private String token;
    private Long userId;
    /**
     * 是否管理员
     */
    private boolean admin;
    private String userName;
    private String loginName;
    private String realName;
    /**
     * 过期时间(毫秒)
     */
    private Long expireTime;
    private String browser;
    private String os;
    private Long deptId;
    private String deptName;
    /**
     * 权限标识
     */
    private Set<String> permissions;
    /**
     * 数据权限部门
     */
    private Set<Long> deptIds;
    private String loginIp;
    private List<Long> roleIds;

    /**
     * Constructor for callers without role ids; it delegates to the all-arguments constructor with
     * roleIds set to null, so code reading roleIds must allow for null.
     */
    public LoginInfo(String token, Long userId, boolean admin, String userName, String loginName, String realName, Long expireTime,
                     String browser, String os, Long deptId, String deptName, Set<String> permissions, Set<Long> deptIds, String loginIp) {
        this(token, userId, admin, userName, loginName, realName, expireTime, browser, os, deptId, deptName, permissions, deptIds, loginIp, null);
    }
}
