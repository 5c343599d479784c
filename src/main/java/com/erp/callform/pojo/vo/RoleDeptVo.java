package com.erp.callform.pojo.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色的部门
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RoleDeptVo {
    /**
     * 角色已有的部门ID
     */
    private List<Long> deptIds;
    /**
     * 部门树
     */
    private List<DeptVo> deptVoList;
}
