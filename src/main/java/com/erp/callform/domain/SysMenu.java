package com.erp.callform.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.erp.core.bean.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("sys_menu")
public class SysMenu extends BaseEntity {
    // 菜单ID
    private Long menuId;
    // 父级菜单ID
    private Long parentId;
    // 菜单名称
    private String menuName;
    // 类别
    private Integer genre;
    // 菜单类型
    private Integer menuType;
    // 图标
    private String menuIcon;
    // 路由地址
    private String routerPath;
    // 组件路径
    private String component;
    // 窗口组件路径
    private String componentWin;
    // 是否外链
    private Integer isFrame;
    // 权限标识
    private String perms;
    // 显示状态
    private Integer showStatus;
    // 状态
    private Integer status;
    // 排序
    private Integer sort;
    // 描述
    private String description;
}
