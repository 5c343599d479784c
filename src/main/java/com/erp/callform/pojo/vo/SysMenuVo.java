/*
 * Menu tree node carrying the full menu row (type, icon, router path, component, permission mark,
 * visibility and status). It also implements SegmentSort, so that interface's sorting code can
 * order nodes by sort() and walk into their children through child().
 */
package com.erp.callform.pojo.vo;

import com.erp.core.bean.Tree;
import com.erp.core.inter.SegmentSort;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单树节点: key为menuId, name为menuName, 按sort排序
 * Tree is extended raw: with Tree<SysMenuVo> the API doc parser (JApiDocs) follows children into itself without end
 */
@Data
@NoArgsConstructor
public class SysMenuVo extends Tree implements SegmentSort<SysMenuVo> {
    private Long menuId;
    private String menuName;
    private Integer menuType;
    private Integer genre;
    private String menuIcon;
    private String routerPath;
    private String component;
    private String componentWin;
    private Integer isFrame;
    private String perms;
    private Integer showStatus;
    private Integer status;
    private Integer sort;
    private String description;
    private Date createTime;

    public SysMenuVo(Long menuId, Long parentId, String menuName, Integer menuType, Integer genre, String menuIcon,
                     String routerPath, String component, String componentWin, Integer isFrame, String perms,
                     Integer showStatus, Integer status, Integer sort, String description, Date createTime) {
        super(menuId, parentId, menuName);
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuType = menuType;
        this.genre = genre;
        this.menuIcon = menuIcon;
        this.routerPath = routerPath;
        this.component = component;
        this.componentWin = componentWin;
        this.isFrame = isFrame;
        this.perms = perms;
        this.showStatus = showStatus;
        this.status = status;
        this.sort = sort;
        this.description = description;
        this.createTime = createTime;
    }

    /**
     * A null sort is treated as 0, so a menu without a sort value ranks as if its sort were 0; for
     * example, null and 0 both give 0L.
     */
    @Override
    public Long sort() {
        return sort == null ? 0L : sort.longValue();
    }

    /**
     * Tree is a raw supertype, so getChildren returns an untyped list; the cast to List<SysMenuVo>
     * is unchecked and assumes every child added is a SysMenuVo.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SysMenuVo> child() {
        return getChildren();
    }
}
