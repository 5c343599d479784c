/*
 * Administers roles under /role, covering role records as well as their department-scope and menu
 * grants. Every handler forwards unpacked request fields to RoleService. Handlers that return an
 * entity wrap the result directly, while the grant handlers map a boolean to a message. Write
 * handlers carry @Authorize, and list carries it with isLog set to false.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysRole;
import com.erp.callform.pojo.rf.rolerf.RoleAddRf;
import com.erp.callform.pojo.rf.rolerf.RoleChangeStatusRf;
import com.erp.callform.pojo.rf.rolerf.RoleIdRf;
import com.erp.callform.pojo.rf.rolerf.RoleMenuAccreditRf;
import com.erp.callform.pojo.rf.rolerf.RoleSelectRf;
import com.erp.callform.pojo.rf.rolerf.UserDataAccreditRf;
import com.erp.callform.pojo.rf.userrf.UserIdRf;
import com.erp.callform.pojo.vo.UserRoleVo;
import com.erp.callform.service.inter.RoleService;
import com.erp.core.aspect.Authorize;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.TableDataInfo;
import com.erp.core.validatron.AddGroup;
import com.erp.core.validatron.UpdateGroup;
import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 系统角色控制器
 *
 */
@RestController
@RequestMapping("/role")
public class RoleController {

    @Autowired
    private RoleService roleService;

    @Authorize(isLog = false)
    @GetMapping("/list")
    public TableDataInfo<SysRole> list(@Validated RoleSelectRf rf) {
        // startPage must be the last call before roleService.list, so that PageHelper applies its
        // limit to that query and not to another one on this thread.
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(rf.getPageNum(), rf.getPageSize(),
                roleService.list(rf.getRoleName(), rf.getStatus()));
    }

    @GetMapping("/getOne")
    public AjaxResult<SysRole> getOne(@Validated RoleIdRf rf){
        return AjaxResult.success(roleService.getOne(rf.getRoleId()));
    }

    @Authorize
    @PostMapping("/add")
    public AjaxResult<SysRole> add(@Validated(AddGroup.class) @RequestBody RoleAddRf rf) {
        // Five positional arguments, roleKey, roleName, status, sort and description, whose order
        // must match the service signature.
        SysRole sysRole = roleService.add(
                rf.getRoleKey(),
                rf.getRoleName(),
                rf.getStatus(),
                rf.getSort(),
                rf.getDescription());
        return AjaxResult.success(sysRole);
    }

    @Authorize
    @PostMapping("/edit")
    public AjaxResult<SysRole> edit(@Validated(UpdateGroup.class) @RequestBody RoleAddRf rf){
        SysRole sysRole = roleService.edit(
                rf.getRoleId(),
                rf.getRoleKey(),
                rf.getRoleName(),
                rf.getStatus(),
                rf.getSort(),
                rf.getDescription());
        return AjaxResult.success(sysRole);
    }

    @Authorize
    @PostMapping("/changeStatus")
    public AjaxResult<SysRole> changeStatus(@Validated @RequestBody RoleChangeStatusRf rf){
        return AjaxResult.success(roleService.changeStatus(rf.getRoleId(), rf.getStatus()));
    }

    @Authorize
    @PostMapping("/del")
    public AjaxResult<SysRole> del(@Validated @RequestBody RoleIdRf rf){
        return AjaxResult.success(roleService.del(rf.getRoleId()));
    }


    @Authorize
    @PostMapping("dataAccredit")
    public AjaxResult roleDataAccredit(@Validated @RequestBody UserDataAccreditRf rf) {
        // dataScope and deptIds are passed together, so the service decides how the department
        // list is used for the chosen scope; a false return becomes an error message.
        if (roleService.roleDataAccredit(rf.getRoleId(), rf.getDataScope(), rf.getDeptIds())) {
            return AjaxResult.success("角色数据授权成功！");
        }
        return AjaxResult.error("角色数据授权失败！");
    }

    @Authorize
    @PostMapping("menuAccredit")
    public AjaxResult roleMenuAccredit(@Validated @RequestBody RoleMenuAccreditRf rf) {
        if (roleService.roleMenuAccredit(rf.getRoleId(), rf.getMenuIds())) {
            return AjaxResult.success("角色菜单授权成功！");
        }
        return AjaxResult.error("角色菜单授权失败！");
    }

    @GetMapping("getRoleByUserId")
    public AjaxResult<UserRoleVo> getRoleByUserId(@Validated UserIdRf rf){
        // UserIdRf is validated before the lookup, so a request that fails its constraints never
        // reaches the service.
        return AjaxResult.success(roleService.getRoleByUserId(rf.getUserId()));
    }
}
