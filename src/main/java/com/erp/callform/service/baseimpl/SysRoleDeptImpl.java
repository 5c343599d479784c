/*
 * Reads and clears the role-to-department link rows of SysRoleDept. Every query selects by roleId,
 * either for one role or for a list of roles.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysRoleDept;
import com.erp.callform.mapper.SysRoleDeptMapper;
import com.erp.callform.service.baseinter.SysRoleDeptService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysRoleDeptImpl extends ServiceImpl<SysRoleDeptMapper, SysRoleDept> implements SysRoleDeptService {

    @Override
    public List<SysRoleDept> listByRoleId(Long roleId) {
        LambdaQueryWrapper<SysRoleDept> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SysRoleDept::getRoleId, roleId);
        return this.list(queryWrapper);
    }

    @Override
    public List<SysRoleDept> listByRoleIds(List<Long> roleIds) {
        LambdaQueryWrapper<SysRoleDept> queryWrapper = new LambdaQueryWrapper<>();
        // Returns the links of all listed roles mixed together in one list. Callers that need them
        // per role must group them by roleId.
        queryWrapper.in(SysRoleDept::getRoleId, roleIds);
        return this.list(queryWrapper);
    }

    @Override
    public boolean deleteByRoleId(Long roleId) {
        LambdaQueryWrapper<SysRoleDept> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(SysRoleDept::getRoleId, roleId);
        // The result of remove is not checked, so the method returns true even when the role had
        // no links to delete.
        this.remove(queryWrapper);
        return true;
    }

}
