package com.erp.callform.pojo.vo;

import com.erp.core.bean.Tree;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单树节点: key为menuId, name为menuName
 * Tree is extended raw: with Tree<MenuVo> the API doc parser (JApiDocs) follows children into itself without end
 */
@Data
@NoArgsConstructor
public class MenuVo extends Tree {
    private Long menuId;
    private String menuName;

    /**
     * menuId and menuName are stored twice, in Tree and here, and must stay equal.
     */
    public MenuVo(Long menuId, Long parentId, String menuName) {
        super(menuId, parentId, menuName);
        this.menuId = menuId;
        this.menuName = menuName;
    }
}
