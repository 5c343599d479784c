/*
 * Manages user accounts and their authorization links: creating, editing and deleting users,
 * resetting passwords, and assigning roles and department data scopes. Persistence is delegated to
 * the base-layer services (user, role, user-role, role-dept, user-dept, dept), and the token
 * service supplies the current login. del, edit and restPassword each repeat one guard: they
 * reject any target holding role 1, and they also check the row id 1 and the "admin" user name.
 * userRoleAccredit replaces role links and recomputes role-derived department grants through
 * getRoleDept, while userDataAccredit replaces only direct grants; user-department rows carry flag
 * 0 or 1 to keep the two sets apart.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysDept;
import com.erp.callform.domain.SysRole;
import com.erp.callform.domain.SysRoleDept;
import com.erp.callform.domain.SysUser;
import com.erp.callform.domain.SysUserDept;
import com.erp.callform.domain.SysUserRole;
import com.erp.callform.pojo.rf.userrf.UserAddRf;
import com.erp.callform.pojo.rf.userrf.UserEditRf;
import com.erp.callform.pojo.vo.user.SysUserVo;
import com.erp.callform.pojo.vo.user.UserVo;
import com.erp.callform.service.baseinter.SysDeptService;
import com.erp.callform.service.baseinter.SysRoleDeptService;
import com.erp.callform.service.baseinter.SysRoleService;
import com.erp.callform.service.baseinter.SysUserDeptService;
import com.erp.callform.service.baseinter.SysUserRoleService;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.callform.service.inter.DeptService;
import com.erp.callform.service.inter.FileService;
import com.erp.callform.service.inter.RoleService;
import com.erp.callform.service.inter.UserService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.constant.LogicConstants;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.ListUtils;
import com.erp.core.utils.PinyinUtil;
import com.erp.core.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private TokenService tokenService;

    @Autowired
    private SysUserService sysUserService;

    @Autowired
    private SysDeptService sysDeptService;

    @Autowired
    private SysUserRoleService sysUserRoleService;

    @Autowired
    private SysRoleDeptService sysRoleDeptService;

    @Autowired
    private SysRoleService sysRoleService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private DeptService deptService;

    @Autowired
    private SysUserDeptService sysUserDeptService;

    @Autowired
    private FileService fileService;

    @Override
    public boolean add(UserAddRf rf) {
        if (sysUserService.userNameExist(rf.getUserName())) {
            throw CustomException.instance("用户名已存在！");
        }
        SysDept sysDept = sysDeptService.getByDeptId(rf.getDefaultDeptId());
        if (sysDept == null) {
            throw CustomException.instance("部门不存在！");
        }
        String jpm = rf.getJpm();
        if (StringUtils.isBlank(jpm)) {
            jpm = PinyinUtil.toJpm(rf.getRealName());
        }
        // A fresh random salt is generated per user and stored in the row next to the hash;
        // restPassword later replaces both together.
        String slat = IdUtils.randomUUID();
        String password = SecurityUtils.encryptPassword(rf.getPassword(), slat);
        SysUser sysUser = new SysUser(IdUtils.getUnid(), rf.getUserName(), jpm, password, slat, rf.getRealName(),
                rf.getPhone(), rf.getDefaultDeptId(), 1, rf.getSort(), 0l, rf.getSign());
        // The signature file is registered with the file service only when a sign id is supplied.
        if (rf.getSign() != null)
            fileService.useSource(rf.getSign());
        return sysUserService.save(sysUser);
    }

    /**
     * Any exception inside rolls back the role-link delete, so a failed user removal leaves the
     * roles intact. id is the row key, while role links are looked up by the separate userId.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean del(Long id) {
        SysUser sysUser = sysUserService.getById(id);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }
        // 用于判断权限
        List<SysUserRole> userRoleList = sysUserRoleService.listByUserId(sysUser.getUserId());
        List<Long> roleIds = new ArrayList<>();
        if (userRoleList != null && userRoleList.size() > 0) {
            roleIds = userRoleList.stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
        }
        // Refuses row id 1 and any user holding role 1. Role links are deleted before the user
        // row, and a false result from that delete aborts with an error.
        if (id != 1 && !roleIds.contains(1l)) {
            if (!sysUserRoleService.deleteByUserId(sysUser.getUserId())) {
                throw CustomException.instance("删除用户失败！");
            }
            return sysUserService.removeById(sysUser.getId());
        } else {
            throw CustomException.instance("无权操作超级管理员信息！");
        }
    }

    @Override
    public boolean edit(UserEditRf rf) {
        LoginInfo user = tokenService.getLoginInfo();
        SysUser sysUser = sysUserService.getById(rf.getId());
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }
        // 用于判断权限
        List<SysUserRole> userRoleList = sysUserRoleService.listByUserId(sysUser.getUserId());
        List<Long> roleIds = new ArrayList<>();
        if (userRoleList != null && userRoleList.size() > 0) {
            roleIds = userRoleList.stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
        }
        // Blocks any target holding role 1, and blocks row id 1 unless its name is "admin".
        // Example: id 1, name "admin", no roles passes; id 1, name "bob" fails; id 7 with roles
        // [1, 3] fails.
        if ((rf.getId() == 1 && !"admin".equals(sysUser.getUserName())) || roleIds.contains(1l)) {
            throw CustomException.instance("无权操作超级管理员信息！");
        }
        SysDept sysDept = sysDeptService.getByDeptId(rf.getDefaultDeptId());
        if (sysDept == null) {
            throw CustomException.instance("部门不存在！");
        }
        // The "admin" user name is never changed. Other names go through the uniqueness check only
        // when they actually differ from the stored one.
        if (!"admin".equals(sysUser.getUserName())) {
            if (!rf.getUserName().equals(sysUser.getUserName())) {
                if (sysUserService.userNameExist(rf.getUserName())) {
                    throw CustomException.instance("用户名已存在！");
                }
                sysUser.setUserName(rf.getUserName());
            }
        }
        // A blank jpm in the request keeps the stored value instead of clearing it.
        if (StringUtils.isNotBlank(rf.getJpm())) {
            sysUser.setJpm(rf.getJpm());
        }
        // The old sign is captured before it is overwritten so it can be compared and released
        // below.
        String oldSign = sysUser.getSign();
        sysUser.setDefaultDeptId(rf.getDefaultDeptId());
        sysUser.setRealName(rf.getRealName());
        sysUser.setPhone(rf.getPhone());
        sysUser.setStatus(rf.getStatus());
        sysUser.setSort(rf.getSort());
        sysUser.setSign(rf.getSign());
        // Only a new non-null sign that differs from the old one triggers the file swap: the old
        // file, if any, is deleted and the new one is marked in use. A null sign clears the field
        // without touching the file service.
        if (rf.getSign() != null && !rf.getSign().equals(oldSign)) {
            if (oldSign != null) {
                fileService.deleteBySid(oldSign);
            }
            fileService.useSource(rf.getSign());
        }
        return sysUserService.updateById(sysUser);
    }

    @Override
    public SysUser getOne(Long id) {
        SysUser sysUser = sysUserService.getById(id);
        if (sysUser == null) {
            return null;
        }
        // Password and salt are blanked on the returned entity; nothing is saved here, so the
        // stored values remain.
        sysUser.setPassword("");
        sysUser.setSlat("");
        return sysUser;
    }

    @Override
    public List<UserVo> getAllVo(Long defaultDeptId, String userName, String realName, Integer status, String phone) {
        List<UserVo> userVoList = new ArrayList<>();
        List<Long> defaultDeptIds = new ArrayList<>();
        // The department filter covers the given department and its children. If the lookup yields
        // nothing, an empty id list is passed to getAll.
        List<SysDept> deptList = deptService.getDeptAndChild(defaultDeptId);
        if (ListUtils.isNotBlank(deptList)) {
            // 将部门信息转换成为ID
            defaultDeptIds = deptList.stream().map(SysDept::getDeptId).collect(Collectors.toList());
        }
        // 按相应条件获取所有用户信息
        List<SysUser> sysUserList = sysUserService.getAll(defaultDeptIds, userName, realName, status, phone);
        List<SysDept> sysDeptList = sysDeptService.list();
        // key：用户ID，value：用户角色keyList
        Map<Long, List<String>> roleKeyListMap = roleService.getAllUserRoleKeyList();
        // Indexes every department by deptId; when two share an id, the later one wins.
        Map<Long, SysDept> sysDeptMap = sysDeptList.stream().collect(Collectors.toMap(SysDept::getDeptId, Function.identity(), (key1, key2) -> key2));
        // 循环用户实体类获取相关信息
        for (SysUser sysUser : sysUserList) {
            UserVo vo = new UserVo(sysUser);
            SysDept sysDept = sysDeptMap.get(sysUser.getDefaultDeptId());
            // A single user whose default department is not in the full department list aborts the
            // whole listing.
            if (sysDept == null) {
                throw CustomException.instance("获取部门信息失败！");
            }
            vo.setDefaultDeptName(sysDept.getDeptName());
            List<String> roleKeyList = roleKeyListMap.get(sysUser.getUserId());
            // Users without roles get an empty list, so callers never see a null role key list.
            if (roleKeyList == null) {
                roleKeyList = new ArrayList<>();
            }
            vo.setRoleKeyList(roleKeyList);
            vo.setPassword("");
            vo.setSlat("");
            vo.setSign(sysUser.getSign());
            userVoList.add(vo);
        }
        return userVoList;
    }

    @Override
    public boolean restPassword(Long userId, String newPassword) {
        LoginInfo user = tokenService.getLoginInfo();
        SysUser sysUser = sysUserService.getByUserId(userId);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }
        // 用于判断权限
        List<SysUserRole> userRoleList = sysUserRoleService.listByUserId(sysUser.getUserId());
        List<Long> roleIds = new ArrayList<>();
        if (userRoleList != null && userRoleList.size() > 0) {
            roleIds = userRoleList.stream().map(SysUserRole::getRoleId).collect(Collectors.toList());
        }
        // Same super-admin guard as edit, applied to the target user found by userId.
        if ((sysUser.getId() == 1 && !"admin".equals(sysUser.getUserName())) || roleIds.contains(1l)) {
            throw CustomException.instance("无权操作超级管理员信息！");
        }
        // The reset is allowed when the caller is resetting their own password, has userId 1, is
        // named "admin", or holds role 1. Each reset generates a new salt before hashing.
        if (user.getUserId().equals(sysUser.getUserId()) || user.getUserId() == 1 || "admin".equals(user.getUserName()) || user.getRoleIds().contains(1l)) {
            sysUser.setSlat(IdUtils.randomUUID());
            sysUser.setPassword(SecurityUtils.encryptPassword(newPassword, sysUser.getSlat()));
            return sysUserService.updateById(sysUser);
        } else {
            throw CustomException.instance("该用户无修改密码权限！");
        }
    }

    @Override
    public List<UserVo> getByDeptId(Long deptId) {
        // All other filters are null, so only the department subtree restricts the result.
        return getAllVo(deptId, null, null, null, null);
    }

    @Override
    public List<SysUser> getByDeptIdList(List<Long> deptIdList) {
        return sysUserService.getByDeptIdList(deptIdList);
    }

    /**
     * Replaces only the directly granted department rows (flag 1); role-derived rows (flag 0) are
     * left alone. deptIds must be non-null and is deduplicated first. An empty list just clears
     * the direct grants, and saveBatch is skipped.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean userDataAccredit(Long userId, List<Long> deptIds) {
        tokenService.getLoginInfo();
        SysUser sysUser = sysUserService.getByUserId(userId);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }
        if (!sysUserDeptService.deleteByUserId(userId, 1)) {
            throw CustomException.instance("取消用户数据权限失败");
        }
        deptIds = deptIds.stream().distinct().collect(Collectors.toList());
        List<SysUserDept> sysUserDeptList = new ArrayList<>();
        for (Long deptId : deptIds) {
            sysUserDeptList.add(new SysUserDept(userId, deptId, 1));
        }
        if (sysUserDeptList.size() > 0 && !sysUserDeptService.saveBatch(sysUserDeptList)) {
            throw CustomException.instance("添加用户数据权限失败");
        }
        return true;
    }

    /**
     * Clears all role links and the role-derived department rows (flag 0), then writes the new
     * links and recomputes rows from the new roles. Direct grants (flag 1) survive. roleIds is not
     * deduplicated here, unlike deptIds in userDataAccredit.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean userRoleAccredit(Long userId, List<Long> roleIds) {
        tokenService.getLoginInfo();
        SysUser sysUser = sysUserService.getByUserId(userId);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }
        if (!sysUserRoleService.deleteByUserId(userId)) {
            throw CustomException.instance("取消用户角色授权失败");
        }
        if (!sysUserDeptService.deleteByUserId(userId, 0)) {
            throw CustomException.instance("取消用户数据权限失败");
        }
        List<SysUserRole> sysUserRoleList = new ArrayList<>();
        for (Long roleId : roleIds) {
            sysUserRoleList.add(new SysUserRole(userId, roleId));
        }
        if (sysUserRoleList.size() > 0 && !sysUserRoleService.saveBatch(sysUserRoleList)) {
            throw CustomException.instance("用户角色授权失败");
        }
        // getRoleDept returns a set, so each derived department is inserted once even if several
        // roles cover it.
        Set<Long> deptIds = getRoleDept(sysUser, roleIds);
        if (deptIds != null && deptIds.size() > 0) {
            List<SysUserDept> sysUserDeptList = new ArrayList<>();
            for (Long deptId : deptIds) {
                sysUserDeptList.add(new SysUserDept(userId, deptId, 0));
            }
            if (sysUserDeptList.size() > 0 && !sysUserDeptService.saveBatch(sysUserDeptList)) {
                throw CustomException.instance("添加用户数据权限失败");
            }
        }
        return true;
    }

    @Override
    public Set<Long> getRoleDept(SysUser sysUser, List<Long> roleIds) {
        // An empty or blank role list returns an empty set before any department lookups are made.
        if (ListUtils.isBlank(roleIds)) {
            return new HashSet<>();
        }
        List<SysRole> sysRoleList = sysRoleService.listByRoleIds(roleIds);
        if (sysRoleList == null) {
            return new HashSet<>();
        }
        // The user's department subtree and the full department list are both loaded up front. An
        // empty result throws, even when no role would use it.
        List<SysDept> sysDeptList = deptService.getDeptAndChild(sysUser.getDefaultDeptId());
        if (sysDeptList == null || sysDeptList.size() == 0) {
            throw CustomException.instance("获取用户部门错误！");
        }
        List<Long> listDeptId = sysDeptList.stream().map(SysDept::getDeptId).collect(Collectors.toList());
        List<SysDept> listSysDept = deptService.getAll(null, null);
        if (listSysDept == null || listSysDept.size() == 0) {
            throw CustomException.instance("获取所有部门错误！");
        }
        List<Long> allDeptIds = listSysDept.stream().map(SysDept::getDeptId).collect(Collectors.toList());
        List<Long> customDeptIds = new ArrayList<>();
        List<SysRoleDept> sysRoleDeptList = new ArrayList<>();
        // Custom department ids are collected from the role-dept rows of every given role, not
        // only from roles with custom scope.
        if (ListUtils.isNotBlank(roleIds)) {
            sysRoleDeptList = sysRoleDeptService.listByRoleIds(roleIds);
        }
        if (sysRoleDeptList != null && sysRoleDeptList.size() > 0) {
            customDeptIds = sysRoleDeptList.stream().map(SysRoleDept::getDeptId).collect(Collectors.toList());
        }
        Set<Long> deptIdList = new HashSet<>();
        // The result is the union over roles by data scope. Example: default dept 10 with child
        // 11, roles scoped "dept" and "custom", role-dept rows {20} gives {10, 20}; adding a "dept
        // and children" role gives {10, 11, 20}.
        for (SysRole sysRole : sysRoleList) {
            Integer dataScope = sysRole.getDataScope();
            if (dataScope == LogicConstants.BUS_AC_PERMISSION_SCOPE_DEPT) {
                // 1本部门
                deptIdList.add(sysUser.getDefaultDeptId());
            }
            if (dataScope == LogicConstants.BUS_AC_PERMISSION_SCOPE_DEPT_AND_CHILDREN) {
                deptIdList.addAll(listDeptId);
            }
            if (dataScope == LogicConstants.BUS_AC_PERMISSION_SCOPE_ALL) {
                deptIdList.addAll(allDeptIds);
            }
            if (dataScope == LogicConstants.BUS_AC_PERMISSION_SCOPE_CUSTOM && customDeptIds.size() > 0) {
                deptIdList.addAll(customDeptIds);
            }
        }
        return deptIdList;
    }

    @Override
    public Map<Long, SysUser> mapAcUser() {
        List<SysUser> sysUserList = sysUserService.list();
        Map<Long, SysUser> userMap = new HashMap<>();
        if (sysUserList != null && sysUserList.size() > 0) {
            // Keyed by userId, with the later entry winning on duplicates. With no users the
            // result is an empty map, not null.
            userMap = sysUserList.stream().collect(Collectors.toMap(SysUser::getUserId, d -> d, (key1, key2) -> key2));
        }
        return userMap;
    }

    @Override
    public Map<Long, String> getUserRealNameMap() {
        List<SysUser> sysUserList = sysUserService.list();
        Map<Long, String> realNameMap = new HashMap<>();
        if (sysUserList != null && sysUserList.size() > 0) {
            realNameMap = sysUserList.stream().collect(Collectors.toMap(SysUser::getUserId, SysUser::getRealName, (key1, key2) -> key2));
        }
        return realNameMap;
    }

    @Override
    public SysUserVo getByUserName(String userName, String realName) {
        // Non-blank inputs are trimmed before the lookup; how name and real name combine is left
        // to sysUserService.getByUserName.
        if (StringUtils.isNotBlank(userName)) {
            userName = userName.trim();
        }
        if (StringUtils.isNotBlank(realName)) {
            realName = realName.trim();
        }
        SysUser sysUser = sysUserService.getByUserName(userName, realName);
        // Unlike getOne, a missing user throws instead of returning null.
        if (sysUser == null) {
            throw CustomException.instance("用户不存在");
        }
        // Only id, user name, jpm, real name and sign are exposed; password and salt never reach
        // the returned object.
        return new SysUserVo(sysUser.getUserId(), sysUser.getUserName(), sysUser.getJpm(), sysUser.getRealName(), sysUser.getSign());
    }

}
