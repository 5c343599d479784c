package com.erp.callform.service.baseinter;

import com.baomidou.mybatisplus.extension.service.IService;
import com.erp.callform.domain.SysDept;

import java.util.List;

/**
 * Department lookups, and a check that a name is not already taken.
 */
public interface SysDeptService extends IService<SysDept> {

    SysDept getByDeptId(Long deptId);

    List<SysDept> getByDeptIdList(List<Long> deptIdList);

    /**
     * The deptId is passed together with the name so that the check can tell the department being
     * edited apart from others.
     */
    boolean deptNameExist(Long deptId, String deptName);

    List<SysDept> getAll(String deptName, Integer status);

    List<SysDept> getByParentId(Long parentId);
}
