/*
 * Implements role administration: creating, editing, toggling and deleting roles, and granting a
 * role its menus and data scope. Each method resolves the role or user first and throws a
 * CustomException when it is absent, then writes through the base table services. Granting a data
 * scope also rebuilds the derived user-department rows of every user who holds the role, using
 * UserService to compute each user's departments. Role, role-menu, role-department, user-role and
 * user-department rows are linked by roleId and userId. Bulk deletes and inserts go through the
 * base services' id lists and saveBatch.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysMenu;
import com.erp.callform.domain.SysRole;
import com.erp.callform.domain.SysRoleDept;
import com.erp.callform.domain.SysRoleMenu;
import com.erp.callform.domain.SysUser;
import com.erp.callform.domain.SysUserDept;
import com.erp.callform.domain.SysUserRole;
import com.erp.callform.pojo.vo.UserRoleVo;
import com.erp.callform.service.baseinter.SysMenuService;
import com.erp.callform.service.baseinter.SysRoleDeptService;
import com.erp.callform.service.baseinter.SysRoleMenuService;
import com.erp.callform.service.baseinter.SysRoleService;
import com.erp.callform.service.baseinter.SysUserDeptService;
import com.erp.callform.service.baseinter.SysUserRoleService;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.callform.service.inter.RoleService;
import com.erp.callform.service.inter.UserService;
import com.erp.core.bean.BaseEntity;
import com.erp.core.bean.LoginInfo;
import com.erp.core.constant.LogicConstants;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every write path reports failure by throwing; a false result from a base service call is never
 * returned to the caller.
 */
@Service
public class RoleImpl implements RoleService {

    @Autowired
    private TokenService tokenService;
    @Autowired
    private SysRoleService sysRoleService;
    @Autowired
    private SysMenuService sysMenuService;
    @Autowired
    private SysRoleMenuService sysRoleMenuService;
    @Autowired
    private SysUserRoleService sysUserRoleService;
    @Autowired
    private SysRoleDeptService sysRoleDeptService;
    @Autowired
    private SysUserService sysUserService;
    /**
     * Used only to turn a user plus that user's role ids into the set of department ids the user
     * may see.
     */
    @Autowired
    private UserService userService;
    /**
     * Holds the per-user department rows that roleDataAccredit regenerates, tagged with a type
     * value of 0.
     */
    @Autowired
    private SysUserDeptService sysUserDeptService;

    @Override
    public List<SysRole> list(String roleName, Integer status) {
        return sysRoleService.listByParam(roleName, status);
    }

    /**
     * Unlike listByUserId, a missing role throws instead of returning null.
     */
    @Override
    public SysRole getOne(Long roleId) {
        SysRole sysRole = sysRoleService.selectByRoleId(roleId);
        if (sysRole == null) {
            throw CustomException.instance("对象不存在");
        }
        return sysRole;
    }

    @Override
    @Transactional
    public SysRole add(String roleKey, String roleName, Integer status, Integer sort, String description) {

        Long roleId = IdUtils.getUnid();

        SysRole sysRole = new SysRole(roleId, roleName, roleKey, 1, status, sort, description);

        // CustomException is thrown without a throws clause, so it is unchecked and the
        // transaction rolls back on it.
        if (!sysRoleService.save(sysRole)) {
            throw CustomException.instance("添加角色失败");
        }

        return sysRole;
    }

    @Override
    @Transactional
    public SysRole edit(Long roleId, String roleKey, String roleName, Integer status, Integer sort, String description) {

        SysRole sysRole = sysRoleService.selectByRoleId(roleId);

        if (sysRole == null) {
            throw CustomException.instance("对象不存在");
        }

        if (roleKey != null) {
            sysRole.setRoleKey(roleKey);
        }

        if (roleName != null) {
            sysRole.setRoleName(roleName);
        }

        if (status != null) {
            sysRole.setStatus(status);
        }

        if (sort != null) {
            sysRole.setSort(sort);
        }

        if (description != null) {
            sysRole.setDescription(description);
        }


        if (!sysRoleService.updateById(sysRole)) {
            throw CustomException.instance("编辑角色信息失败");
        }

        return sysRole;
    }


    // Keeps only the given menu ids that belong to an existing menu
    private List<Long> screenMenuId(List<Long> menuIds) {


        List<SysMenu> listAll = sysMenuService.listAll(null, 0, null, null);

        // Two menus sharing a menuId keep the later one, so toMap does not throw on duplicate
        // keys.
        Map<Long, SysMenu> mapAll =
                listAll.stream().collect(
                        Collectors.toMap(
                                SysMenu::getMenuId,
                                d -> d,
                                (key1, key2) -> key2));
        List<Long> listMenuId = new ArrayList<>();
        List<SysMenu> listMenu = new ArrayList<>();

        for (Long menuId : menuIds) {
            SysMenu sysMenu = mapAll.get(menuId);
            if (sysMenu != null) {
                listMenu.add(sysMenu);
                listMenuId.add(menuId);
            }
        }

        List<Long> extardId = new ArrayList<>();

        listMenuId.removeAll(extardId);

        return listMenuId;
    }

    @Override
    public SysRole changeStatus(Long roleId, Integer status) {

        SysRole sysRole = sysRoleService.selectByRoleId(roleId);

        if (sysRole == null) {
            throw CustomException.instance("对象不存在");
        }

        // Returning early when nothing changes skips the token lookup and the write, so the update
        // user and time stay as they were.
        if (status.equals(sysRole.getStatus())) {
            return sysRole;
        }

        // The current login supplies the audit user for the update.
        LoginInfo loginInfo = tokenService.getLoginInfo();

        sysRole.setStatus(status);

        sysRole.setUpdateUser(loginInfo.getUserId());

        sysRole.setUpdateTime(new Date());


        if (!sysRoleService.updateById(sysRole)) {
            throw CustomException.instance("切换角色状态失败");
        }

        return sysRole;
    }

    @Override
    @Transactional
    public SysRole del(Long roleId) {
        SysRole sysRole = sysRoleService.selectByRoleId(roleId);

        if (sysRole == null) {
            throw CustomException.instance("对象不存在");
        }

        if (sysUserRoleService.existByRole(roleId)) {
            throw CustomException.instance("该角色已被使用，不可删除");
        }

        // Department links go first, then menu links, then the role itself; a throw at any step
        // rolls back the earlier removals.
        List<SysRoleDept> sysRoleDeptList = sysRoleDeptService.listByRoleId(roleId);

        if (sysRoleDeptList != null && sysRoleDeptList.size() > 0) {

            List<Long> roleDeptIds = sysRoleDeptList.stream().map(BaseEntity::getId).collect(Collectors.toList());

            if (!sysRoleDeptService.removeByIds(roleDeptIds)) {
                throw CustomException.instance("删除角色数据权限错误");
            }
        }

        List<SysRoleMenu> sysRoleMenuList = sysRoleMenuService.listByRoleId(sysRole.getRoleId());

        if (sysRoleMenuList != null && sysRoleMenuList.size() > 0) {

            List<Long> roleMenuIds = sysRoleMenuList.stream().map(BaseEntity::getId).collect(Collectors.toList());

            if (!sysRoleMenuService.removeByIds(roleMenuIds)) {
                throw CustomException.instance("删除角色功能权限错误");
            }
        }

        // The role row is removed by its BaseEntity primary key, which is not the same field as
        // roleId.
        if (!sysRoleService.removeById(sysRole.getId())) {
            throw CustomException.instance("删除角色错误");
        }
        return sysRole;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean roleDataAccredit(Long roleId, Integer dataScope, List<Long> deptIds) {

        //判断角色是否存在
        SysRole sysRole = sysRoleService.selectByRoleId(roleId);

        if (sysRole == null) {
            throw CustomException.instance("角色不存在");
        }
        sysRole.setDataScope(dataScope);
        if (!sysRoleService.updateById(sysRole)) {
            throw CustomException.instance("编辑角色信息失败");
        }

        // For any other scope the old role-department rows stay in place; deptIds is read only on
        // this branch and must then be non-null.
        if (dataScope == LogicConstants.BUS_AC_PERMISSION_SCOPE_CUSTOM) {//只有等于 自定以数据才给 角色部门表赋值

            // Existing links are cleared before the new ones are inserted, so the call replaces
            // the list instead of merging into it.
            if (!sysRoleDeptService.deleteByRoleId(roleId)) {
                throw CustomException.instance("角色数据授权失败");
            }

            List<SysRoleDept> sysRoleDeptList = new ArrayList<>();

            for (Long deptId : deptIds) {
                sysRoleDeptList.add(new SysRoleDept(roleId, deptId));
            }

            // An empty deptIds under the custom scope leaves the role with no department rows at
            // all.
            if (sysRoleDeptList.size() > 0) {

                if (!sysRoleDeptService.saveBatch(sysRoleDeptList)) {
                    throw CustomException.instance("新增角色数据权限错误");
                }
            }
        }

        // Only users linked to this role are recomputed; everyone else's user-department rows are
        // left alone.
        List<SysUserRole> sysUserRoleList  = sysUserRoleService.listByRoleId(roleId);
        List<Long> listUserId = new ArrayList<>();
        if(sysUserRoleList != null && sysUserRoleList.size() > 0 ){
            listUserId = sysUserRoleList.stream().map(SysUserRole::getUserId).collect(Collectors.toList());
        }

        List<SysUser> sysUserList = new ArrayList<>();
        if(listUserId.size() > 0){
            sysUserList = sysUserService.listByUserIds(listUserId);
        }

        List<SysUserDept> sysUserDeptList = new ArrayList<>();

        if(sysUserList != null && sysUserList.size() > 0){
            for (SysUser sysUser : sysUserList){
                // Each holder's rows are rebuilt from all of that holder's roles, not only this one.
                List<Long> roleIds = sysUserRoleService.listByUserId(sysUser.getUserId()).stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
                // For example, if user A holds this role and role R2, the set covers the
                // departments granted by both roles.
                Set<Long> listDeptId = userService.getRoleDept(sysUser,roleIds);
                if(listDeptId !=null && listDeptId.size() >0){
                    for(Long deptId : listDeptId){
                        // The 0 marks these rows as role-derived, matching the type value passed
                        // to the delete below.
                        sysUserDeptList.add(new SysUserDept(sysUser.getUserId(), deptId,0));
                    }
                }
            }
        }

        // The new rows are collected before anything is deleted, so a failure while computing
        // departments leaves the old rows intact.
        if(listUserId.size()>0){
            // Only rows of type 0 for these users are removed, so rows stored with other type
            // values survive the rebuild.
            if(!sysUserDeptService.deleteByUserIds(listUserId,0)){
                throw CustomException.instance("取消用户数据权限失败");
            }
        }

        if (sysUserDeptList.size() > 0) {
            if (!sysUserDeptService.saveBatch(sysUserDeptList)) {
                throw CustomException.instance("添加用户数据权限失败");
            }
        }

        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean roleMenuAccredit(Long roleId, List<Long> menuIds) {

        //判断角色是否存在
        SysRole sysRole = sysRoleService.selectByRoleId(roleId);

        if (sysRole == null) {
            throw CustomException.instance("角色不存在");
        }

        // Filtering before the delete means unknown ids never produce dangling role-menu rows.
        menuIds = screenMenuId(menuIds);

        if (!sysRoleMenuService.deleteByRoleId(roleId)) {
            throw CustomException.instance("编辑角色菜单权限失败");
        }

        List<SysRoleMenu> roleMenuList = new ArrayList<>();

        for (Long menuId : menuIds) {
            roleMenuList.add(new SysRoleMenu(roleId, menuId));
        }

        if (roleMenuList.size() > 0) {
            if (!sysRoleMenuService.saveBatch(roleMenuList)) {
                throw CustomException.instance("编辑角色菜单权限失败");
            }
        }

        return true;
    }

    @Override
    public UserRoleVo getRoleByUserId(Long userId) {

        SysUser sysUser = sysUserService.getByUserId(userId);

        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }

        List<SysUserRole> sysUserRoleList = sysUserRoleService.listByUserId(userId);
        List<Long> roleIds = new ArrayList<>();
        if (sysUserRoleList != null && sysUserRoleList.size() > 0) {
            roleIds = sysUserRoleList.stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
        }
        List<SysRole> sysRoleList = sysRoleService.listByParam(null, null);
        // An empty role table is treated as an error even when the user exists.
        if (sysRoleList == null || sysRoleList.size() == 0) {
            throw CustomException.instance("未取到角色信息");
        }

        return new UserRoleVo(roleIds, sysRoleList);
    }


    @Override
    public Map<Long, List<String>> getAllUserRoleKeyList() {
        Map<Long, List<String>> userRoleVoMap = new HashMap<>();

        List<SysUser> sysUserList = sysUserService.list();
        List<SysUserRole> sysUserRoleList = sysUserRoleService.list();
        List<SysRole> sysRoleList = sysRoleService.list();
        Map<Long, SysRole> sysRoleMap = null;
        if (sysRoleList != null) {
            sysRoleMap = sysRoleList.stream()
                    .collect(
                            Collectors.toMap(
                                    SysRole::getRoleId,
                                    Function.identity(),
                                    (key1, key2) -> key2));
        }

        // With no link or role data the map comes back empty, not null.
        if (sysUserRoleList == null || sysRoleMap == null) {
            return userRoleVoMap;
        }

        for (SysUser sysUser : sysUserList) {
            if (sysUser == null || sysUser.getUserId() == null) {
                continue;
            }

            List<String> roleKeyList = new ArrayList<>();

            // The whole link list is scanned once per user.
            List<SysUserRole> sysUserRoles = sysUserRoleList.stream().filter(userRole -> sysUser.getUserId().equals(userRole.getUserId())).collect(Collectors.toList());

            for (SysUserRole sysUserRole : sysUserRoles) {

                SysRole sysRole = sysRoleMap.get(sysUserRole.getRoleId());

                // Links to a role that no longer exists are skipped rather than adding a null key.
                if (sysRole == null) {
                    continue;
                }
                roleKeyList.add(sysRole.getRoleKey());
            }

            // Every user with an id gets an entry, and it is an empty list when the user holds no
            // roles.
            userRoleVoMap.put(sysUser.getUserId(), roleKeyList);
        }
        return userRoleVoMap;
    }

    @Override
    public List<SysRole> listByUserId(Long userId) {
        SysUser sysUser = sysUserService.getByUserId(userId);

        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }

        List<SysUserRole> sysUserRoleList = sysUserRoleService.listByUserId(sysUser.getUserId());

        if (sysUserRoleList == null || sysUserRoleList.size() == 0) {
            return null;
        }

        List<Long> roleIds = sysUserRoleList.stream().map(SysUserRole::getRoleId).collect(Collectors.toList());

        List<SysRole> sysRoleList = sysRoleService.listByRoleIds(roleIds);


        if (sysRoleList == null || sysRoleList.size() == 0) {
            return null;
        }
        return sysRoleList;
    }
}
