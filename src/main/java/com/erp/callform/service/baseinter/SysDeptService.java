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
     * The parentId is passed together with the name, as names need only be unique among
     * siblings.
     */
    boolean deptNameExist(Long parentId, String deptName);

    List<SysDept> getAll(String deptName, Integer status);

    List<SysDept> getByParentId(Long parentId);
}
