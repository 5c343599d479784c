package com.erp.callform.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色的菜单
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RoleMenuVo {
    /**
     * 角色已有的菜单ID
     */
    private List<Long> menuIds;
    /**
     * 菜单树
     */
    private List<MenuVo> menuVoList;
}
