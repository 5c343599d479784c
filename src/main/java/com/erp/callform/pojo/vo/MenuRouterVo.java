/*
 * Pairs an account's role ids with its route list for the response. Both lists are stored as
 * passed, not copied, and the no-arg constructor leaves both null.
 */
package com.erp.callform.pojo.vo;

import java.util.List;

/**
 * @description 菜单，角色信息封装
 */
public class MenuRouterVo {
    /**
     * 账号所属角色id
     */
    private List<Long> roleIds;

    /**
     * 账号所属路由
     */
    private List<RouterVo> routerList;

    public MenuRouterVo() {
    }

    public MenuRouterVo(List<Long> roleIds, List<RouterVo> routerList) {
        this.roleIds = roleIds;
        this.routerList = routerList;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public List<RouterVo> getRouterList() {
        return routerList;
    }
}
