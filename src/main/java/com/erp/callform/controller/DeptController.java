/*
 * Handles department management over HTTP: create, delete and edit, which carry @Authorize, plus
 * reads for a single department, a tree under a parent, the full list, and the departments linked
 * to a role or a user. Write handlers turn the boolean from DeptService into a success or error
 * AjaxResult with a fixed message. Read handlers wrap the service result directly.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysDept;
import com.erp.callform.pojo.rf.IdRf;
import com.erp.callform.pojo.rf.ParentIdRf;
import com.erp.callform.pojo.rf.deptrf.DeptAddRf;
import com.erp.callform.pojo.rf.deptrf.DeptEditRf;
import com.erp.callform.pojo.rf.rolerf.RoleIdRf;
import com.erp.callform.pojo.rf.userrf.UserIdRf;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.RoleDeptVo;
import com.erp.callform.pojo.vo.UserDeptVo;
import com.erp.callform.service.inter.DeptService;
import com.erp.core.aspect.Authorize;
import com.erp.core.bean.AjaxResult;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dept")
public class DeptController {
    @Autowired
    private DeptService deptService;

    /**
     * 新增部门
     */
    @Authorize
    @PostMapping("add")
    public AjaxResult add(@Validated @RequestBody DeptAddRf rf) {
        // A false return from the service produces an error response rather than an exception, so
        // the HTTP call still completes normally.
        if(deptService.add(rf)){
            return AjaxResult.success("新增成功！");
        }else {
            return AjaxResult.error("新增失败！");
        }

    }

    @Authorize
    @PostMapping("del")
    public AjaxResult del(@Validated IdRf rf) {
        if(deptService.del(rf.getId())){
            return AjaxResult.success("删除成功！");
        }else {
            return AjaxResult.error("删除失败！");
        }

    }

    @Authorize
    @PostMapping("edit")
    public AjaxResult edit(@Valid @RequestBody DeptEditRf rf) {
        if(deptService.edit(rf)){
            return AjaxResult.success("修改成功！");
        }else {
            return AjaxResult.error("修改失败！");
        }

    }

    @GetMapping("getOne")
    public AjaxResult<SysDept> getOne(@Validated IdRf rf) {
        // There is no null check, so whatever getOne returns, null included, is wrapped as a
        // success.
        return AjaxResult.success(deptService.getOne(rf.getId()));
    }

    @GetMapping("getDeptTree")
    public AjaxResult<List<DeptVo>> getDeptTree(@Validated ParentIdRf rf) {
        return AjaxResult.success(deptService.getDeptTree(rf.getParentId(),null));
    }

    /**
     * 查询所有部门公司
     */
    @GetMapping("getAll")
    public AjaxResult<List<SysDept>> getAll( ) {
        // Unlike add, del and edit, the read endpoints carry no @Authorize.
        return AjaxResult.success(deptService.getAll(null,null));
    }

    /**
     * 根据角色找到部门
     */
    @GetMapping("getDeptByRoleId")
    public AjaxResult<RoleDeptVo> getDeptByRoleId(@Validated RoleIdRf rf){
        return AjaxResult.success(deptService.getDeptByRoleId(rf.getRoleId()));
    }

    /**
     * 根据用户Id获取部门
     */
    @GetMapping("getDeptByUserId")
    public AjaxResult<UserDeptVo> getDeptByUserId(@Validated UserIdRf rf){
        return AjaxResult.success(deptService.getDeptByUserId(rf.getUserId()));
    }
}
