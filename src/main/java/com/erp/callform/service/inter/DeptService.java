/*
 * Declares department operations. Add, edit and delete report success as a boolean. Reads go by
 * id, by department ID, by parent ID or by a list of department IDs. A tree view starts from a
 * parent ID and a status filter, and another call returns a department together with its children.
 */
package com.erp.callform.service.inter;

import com.erp.callform.domain.SysDept;
import com.erp.callform.pojo.rf.deptrf.DeptAddRf;
import com.erp.callform.pojo.rf.deptrf.DeptEditRf;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.RoleDeptVo;
import com.erp.callform.pojo.vo.UserDeptVo;

import java.util.List;
import java.util.Map;

/**
 * getOne takes an id parameter, separate from the deptId taken by getByDeptId. getNameByDeptIdList
 * returns a map keyed by the department IDs it receives. The role and user lookups return their
 * own view types.
 */
public interface DeptService {

    /**
     * 添加部门
     */
    boolean add(DeptAddRf deptAddRf);

    /**
     * 删除部门
     */
    boolean del(Long id);

    /**
     * 修改部门
     */
    boolean edit(DeptEditRf deptEditRf);

    /**
     * 根据ID获取部门信息
     */
    SysDept getOne(Long id);

    /**
     * 根据部门ID获取部门信息
     */
    SysDept getByDeptId(Long deptId);

    /**
     * 获取所有部门
     */
    List<SysDept> getAll(String deptName, Integer status);

    /**
     * 根据部门Id集合查询
     */
    List<SysDept> getByDeptIdList(List<Long> deptIdList);

    /**
     * 根据部门ID集合，查出他们的部门名称映射
     */
    Map<Long, String> getNameByDeptIdList(List<Long> deptIdList);

    /**
     * 根据父ID查询部门
     */
    List<SysDept> getDeptByParentId(Long parentId);

    /**
     * 获取部门树
     */
    List<DeptVo> getDeptTree(Long parentId, Integer status);

    /**
     * 获取部门及子部门
     */
    List<SysDept> getDeptAndChild(Long deptId);

    /**
     * 通过角色ID获取部门ID列表
     */
    RoleDeptVo getDeptByRoleId(Long roleId);

    /**
     * 根据用户Id查询相关部门
     */
    UserDeptVo getDeptByUserId(Long userId);
}
