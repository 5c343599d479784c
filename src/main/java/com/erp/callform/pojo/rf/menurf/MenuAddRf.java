/*
 * Request body for adding a menu. Annotation validation covers parentId, menuType and menuName,
 * and check() adds a rule that the annotations cannot express, tying routerPath to isFrame.
 * Callers must invoke check() themselves, since nothing in this class runs it.
 */
package com.erp.callform.pojo.rf.menurf;

import com.erp.core.error.CustomException;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 新增菜单
 */
@Data
public class MenuAddRf {
    @NotNull(message = "父级菜单不能为空")
    private Long parentId;
    @NotNull(message = "菜单类型不能为空")
    private Integer menuType;
    /**
     * 图标
     */
    private String menuIcon;
    @NotBlank(message = "菜单名称不能为空")
    private String menuName;
    /**
     * 类别
     */
    private Integer genre;
    /**
     * 路由地址
     */
    private String routerPath;
    /**
     * 组件路径
     */
    private String component;
    /**
     * 窗口组件路径
     */
    private String componentWin;
    /**
     * 权限标识
     */
    private String perms;
    /**
     * 显示状态
     */
    private Integer showStatus;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 排序
     */
    private Integer sort;
    /**
     * 描述
     */
    private String description;
    /**
     * 是否外链
     */
    private Integer isFrame;

    /**
     * 外链菜单的路由地址须为http(s)地址
     */
    public void check() {
        if (Integer.valueOf(1).equals(isFrame) && !StringUtils.startsWithAny(routerPath, "http://", "https://")) {
            throw CustomException.instance("外链地址必须以http(s)://开头");
        }
    }
}
