package com.erp.callform.pojo.rf.menurf;

import lombok.Data;

/**
 * 菜单查询
 */
@Data
public class MenuListRf {
    /**
     * 菜单名称
     */
    private String menuName;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 类别
     */
    private Integer genre;
}
