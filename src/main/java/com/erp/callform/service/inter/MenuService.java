package com.erp.callform.service.inter;

import com.erp.callform.domain.SysMenu;
import com.erp.callform.pojo.vo.RoleMenuVo;
import com.erp.callform.pojo.vo.SysMenuVo;

import java.util.List;

/**
 * 权限
 */
public interface MenuService {

    /**
     * 查询列表
     */
    List<SysMenuVo> listAll(String menuName, Integer visible, Integer status);

    /**
     * 根据角色Id获取权限
     */
    RoleMenuVo listByRole(Long roleId);

    /**
     * 查询单个权限
     */
    SysMenu getOne(Long id);

    /**
     * 添加权限集合
     */
    SysMenu add(Long parentId, Integer menuFormType, String formName, String path, Integer sort, String statement, String button, String icon, String remark, Integer isFrame, Integer isCache, Integer visible, String formKey, Integer status);

    /**
     * 修改权限集合
     */
    SysMenu edit(Long id, Long parentId, Integer menuFormType, String formName, String path, Integer sort, String statement, String button, String icon, String remark, Integer isFrame, Integer isCache, Integer visible, String formKey, Integer status);

    /**
     * 删除权限集合
     */
    SysMenu del(Long id);

    /**
     * 把API路径修改成UUID
     */
    boolean editUUID(List<Long> deptIdS);
}
