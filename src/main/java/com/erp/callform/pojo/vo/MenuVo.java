package com.erp.callform.pojo.vo;

import com.erp.core.bean.Tree;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单树节点: key为menuId, name为menuName
 */
@Data
@NoArgsConstructor
public class MenuVo extends Tree<MenuVo> {
    private Long menuId;
    private String menuName;

    public MenuVo(Long menuId, Long parentId, String menuName) {
        super(menuId, parentId, menuName);
        this.menuId = menuId;
        this.menuName = menuName;
    }
}
