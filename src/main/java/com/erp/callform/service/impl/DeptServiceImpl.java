/*
 * Maintains the department hierarchy and builds views of it. Rows have a primary key id and a
 * separate deptId, and parentId points at another row's deptId. getDeptAndChild loads every
 * department into a map keyed by deptId, and setDeptChild walks that map depth-first. del uses the
 * result to refuse deleting a department with children, and edit uses it to refuse a parent that
 * would create a cycle. getDeptTree turns departments into DeptVo nodes for Tree, and the role and
 * user views pair selected deptIds with the active tree from the root.
 */
package com.erp.callform.service.impl;

import com.erp.callform.domain.SysDept;
import com.erp.callform.domain.SysRole;
import com.erp.callform.domain.SysRoleDept;
import com.erp.callform.domain.SysUser;
import com.erp.callform.domain.SysUserDept;
import com.erp.callform.pojo.rf.deptrf.DeptAddRf;
import com.erp.callform.pojo.rf.deptrf.DeptEditRf;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.RoleDeptVo;
import com.erp.callform.pojo.vo.UserDeptVo;
import com.erp.callform.pojo.vo.user.UserVo;
import com.erp.callform.service.baseinter.SysDeptService;
import com.erp.callform.service.baseinter.SysRoleDeptService;
import com.erp.callform.service.baseinter.SysRoleService;
import com.erp.callform.service.baseinter.SysUserDeptService;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.callform.service.inter.DeptService;
import com.erp.callform.service.inter.UserService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.bean.Tree;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.IdUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeptServiceImpl implements DeptService {

    @Autowired
    private SysDeptService sysDeptService;
    @Autowired
    private UserService userService;
    @Autowired
    private SysRoleDeptService sysRoleDeptService;
    @Autowired
    private SysRoleService sysRoleService;
    @Autowired
    private SysUserService sysUserService;
    @Autowired
    private SysUserDeptService sysUserDeptService;
    @Autowired
    private TokenService tokenService;

    @Override
    public boolean add(DeptAddRf rf) {
        // Names must be unique only among siblings, so the same name may appear under different
        // parents; new departments start with status 1.
        if (sysDeptService.deptNameExist(rf.getParentId(), rf.getDeptName())) {
            throw CustomException.instance("部门名称已存在！");
        }
        SysDept sysDept = new SysDept(
                IdUtils.getUnid(),
                rf.getParentId(),
                rf.getDeptName(),
                rf.getDescription(),
                1,
                rf.getSort()
        );
        return sysDeptService.save(sysDept);
    }

    @Override
    public boolean del(Long id) {
        SysDept sysDept = sysDeptService.getById(id);
        if (sysDept == null) {
            throw CustomException.instance("部门不存在！");
        }
        List<SysDept> sysDeptList = getDeptAndChild(sysDept.getDeptId());
        // The list holds the department itself when it is found, so a size above 1 means it has at
        // least one descendant.
        if (sysDeptList.size() > 1) {
            throw CustomException.instance("删除失败！该部门存在子部门");
        }
        List<UserVo> userVoList = userService.getByDeptId(sysDept.getDeptId());
        if (userVoList.size() > 0) {
            throw CustomException.instance("删除失败！该部门存在用户");
        }
        // Removal is by row id, while the child and user checks used deptId.
        return sysDeptService.removeById(sysDept.getId());
    }

    @Override
    public boolean edit(DeptEditRf rf) {
        SysDept sysDept = sysDeptService.getById(rf.getId());
        if (sysDept == null) {
            throw CustomException.instance("用户不存在！");

        }
        // Uniqueness is rechecked only when the name or the parent changes; keeping both the same
        // skips the lookup, because the department would otherwise match itself.
        if (!rf.getDeptName().equals(sysDept.getDeptName()) || !rf.getParentId().equals(sysDept.getParentId())) {
            if (sysDeptService.deptNameExist(rf.getParentId(), rf.getDeptName())) {
                throw CustomException.instance("用户名已存在！");
            } else {
                sysDept.setDeptName(rf.getDeptName());
            }
        }
        Date date = new Date();
        LoginInfo user = tokenService.getLoginInfo();
        // Audit fields come from the current login. They are set on the entity even if a later
        // check throws, but nothing is saved in that case.
        sysDept.setUpdateUser(user.getUserId());
        sysDept.setUpdateUserName(user.getUserName());
        sysDept.setUpdateTime(date);
        // A department under itself or its descendant would make setDeptChild recurse without end.
        if (getDeptAndChild(sysDept.getDeptId()).stream().anyMatch(d -> d.getDeptId().equals(rf.getParentId()))) {
            // Example: moving A under its child B is refused, because B's deptId is in A's
            // subtree, which is read from the stored parents before parentId changes.
            throw CustomException.instance("上级部门不能为自身或其子部门！");
        }
        // The parent is assigned only after the cycle check, which relies on the stored tree still
        // being acyclic.
        sysDept.setParentId(rf.getParentId());
        sysDept.setStatus(rf.getStatus());
        sysDept.setDescription(rf.getDescription());
        sysDept.setSort(rf.getSort());
        return sysDeptService.updateById(sysDept);
    }

    @Override
    public SysDept getOne(Long id) {

        return sysDeptService.getById(id);
    }

    @Override
    public SysDept getByDeptId(Long deptId) {

        return sysDeptService.getByDeptId(deptId);
    }

    @Override
    public List<SysDept> getAll(String deptName, Integer status) {

        return sysDeptService.getAll(deptName, status);
    }

    @Override
    public List<SysDept> getByDeptIdList(List<Long> deptIdList) {
        return sysDeptService.getByDeptIdList(deptIdList);
    }

    @Override
    public Map<Long, String> getNameByDeptIdList(List<Long> deptIdList) {
        // A null id list gives null rather than an empty map.
        if (deptIdList == null) {
            return null;
        }
        List<SysDept> sysDeptList = sysDeptService.getByDeptIdList(deptIdList);
        if (sysDeptList == null) {
            throw CustomException.instance("获取部门失败！");
        }
        // If two departments share a deptId, the later one's name wins instead of toMap throwing
        // on the duplicate key.
        return sysDeptList.stream().collect(Collectors.toMap(SysDept::getDeptId, SysDept::getDeptName, (k1, k2) -> k2));
    }

    @Override
    public List<SysDept> getDeptByParentId(Long parentId) {
        return sysDeptService.getByParentId(parentId);
    }

    @Override
    public List<DeptVo> getDeptTree(Long parentId, Integer status) {
        List<DeptVo> deptVoList = new ArrayList<>();
        // Every department matching the status is converted, whatever parentId was asked for; the
        // subtree is picked afterwards.
        List<SysDept> sysDeptList = sysDeptService.getAll(null, status);

        for (SysDept sysDept : sysDeptList) {
            deptVoList.add(new DeptVo(
                    sysDept.getId(),
                    sysDept.getDeptId(),
                    sysDept.getParentId(),
                    sysDept.getDeptName(),
                    sysDept.getDescription(),
                    sysDept.getStatus(),
                    sysDept.getSort(),
                    sysDept.getCreateUser(),
                    sysDept.getCreateUserName(),
                    sysDept.getCreateTime(),
                    sysDept.getUpdateUser(),
                    sysDept.getUpdateUserName(),
                    sysDept.getUpdateTime()
            ));
        }
        // Zero stands for the whole forest; any other value narrows the built tree with
        // Tree.screen.
        if (parentId == 0) {
            return Tree.tree(deptVoList);
        }
        return Tree.screen(Tree.tree(deptVoList), parentId);
    }

    @Override
    public List<SysDept> getDeptAndChild(Long deptId) {
        List<SysDept> sysDeptList = sysDeptService.getAll(null, null);
        if (sysDeptList == null || sysDeptList.size() == 0) {
            return new ArrayList<>();
        }
        // Keying by deptId lets setDeptChild find a department directly; duplicate deptIds keep
        // the last row.
        Map<Long, SysDept> mapDept = sysDeptList.stream().collect(Collectors.toMap(SysDept::getDeptId, d -> d, (key1, key2) -> key2));
        List<SysDept> _sysDeptList = new ArrayList<>();
        // The result starts with the department itself, followed by its descendants depth-first in
        // the map's iteration order.
        setDeptChild(deptId, mapDept, _sysDeptList);

        return _sysDeptList;

    }

    @Override
    public RoleDeptVo getDeptByRoleId(Long roleId) {
        SysRole sysRole = sysRoleService.selectByRoleId(roleId);
        if (sysRole == null) {
            throw CustomException.instance("获取不到角色对象");
        }
        List<SysRoleDept> sysRoleDeptList = sysRoleDeptService.listByRoleId(roleId);
        List<Long> deptIds = new ArrayList<>();
        // With no role-department rows the selected list stays empty rather than null.
        if (sysRoleDeptList != null && sysRoleDeptList.size() > 0) {
            deptIds = sysRoleDeptList.stream().map(SysRoleDept::getDeptId).collect(Collectors.toList());
        }
        // The tree is the full active tree (status 1) from the root, the same whichever role is
        // asked for.
        List<DeptVo> deptVoList = getDeptTree(0L, 1);
        if (deptVoList == null || deptVoList.size() == 0) {
            throw CustomException.instance("未取到部门树");
        }
        return new RoleDeptVo(deptIds, deptVoList);

    }

    @Override
    public UserDeptVo getDeptByUserId(Long userId) {
        SysUser sysUser = sysUserService.getByUserId(userId);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在！");
        }

        List<SysUserDept> roleDeptList = sysUserDeptService.listByUserId(userId, 0);
        List<Long> roleDeptIds = new ArrayList<>();
        // The default department is only a fallback. It is kept when no rows come back for
        // argument 0; otherwise the list is replaced entirely, so e.g. default 5 with rows 7 and 8
        // gives [7, 8].
        roleDeptIds.add(sysUser.getDefaultDeptId());
        if (roleDeptList != null && roleDeptList.size() > 0) {
            roleDeptIds = roleDeptList.stream().map(SysUserDept::getDeptId).collect(Collectors.toList());
        }
        List<SysUserDept> userDeptList = sysUserDeptService.listByUserId(userId, 1);
        List<Long> userDeptIds = new ArrayList<>();
        if (userDeptList != null && userDeptList.size() > 0) {
            userDeptIds = userDeptList.stream().map(SysUserDept::getDeptId).collect(Collectors.toList());
        }

        // Both id lists are returned alongside the same active root tree that getDeptByRoleId
        // uses.
        List<DeptVo> deptVoList = getDeptTree(0L, 1);
        if (deptVoList == null || deptVoList.size() == 0) {
            throw CustomException.instance("未取到部门树");
        }
        return new UserDeptVo(roleDeptIds, userDeptIds, deptVoList);
    }

    // Collects the department and, recursively, all of its descendants into listVo
    private void setDeptChild(Long deptId, Map<Long, SysDept> mapDept, List<SysDept> listVo) {
        // An unknown deptId ends that branch, so a missing department yields an empty list from
        // getDeptAndChild.
        SysDept sysDept = mapDept.get(deptId);
        if (sysDept == null) {
            return;
        }
        listVo.add(sysDept);
        // Each visited department scans the whole map for its children, so walking n departments
        // costs about n squared checks. The recursion ends as long as parent links form no cycle,
        // which edit checks.
        for (Map.Entry<Long, SysDept> entry : mapDept.entrySet()) {
            SysDept tmpDept = entry.getValue();
            // Calling equals on deptId tolerates a null parentId on root departments.
            if (deptId.equals(tmpDept.getParentId())) {
                setDeptChild(tmpDept.getDeptId(), mapDept, listVo);
            }
        }
    }
}
