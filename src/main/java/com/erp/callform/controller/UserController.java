/*
 * Handles user administration under /user: create, edit and delete, paged search, lookup by id or
 * name, password reset, and department and role grants. Write handlers are guarded by @Authorize
 * and turn the UserService's boolean into a fixed success or error message, while read handlers
 * wrap the service's return value. The class-level @Validated turns on Spring method validation
 * for this controller, alongside the per-parameter @Validated bean checks.
 */
package com.erp.callform.controller;

import com.erp.callform.domain.SysUser;
import com.erp.callform.pojo.rf.IdRf;
import com.erp.callform.pojo.rf.userrf.UpdatePasswordRf;
import com.erp.callform.pojo.rf.userrf.UserAddRf;
import com.erp.callform.pojo.rf.userrf.UserDeptAccreditRf;
import com.erp.callform.pojo.rf.userrf.UserEditRf;
import com.erp.callform.pojo.rf.userrf.UserRf;
import com.erp.callform.pojo.rf.userrf.UserRoleAccreditRf;
import com.erp.callform.pojo.rf.userrf.UserSelectRf;
import com.erp.callform.pojo.vo.user.SysUserVo;
import com.erp.callform.pojo.vo.user.UserVo;
import com.erp.callform.service.inter.UserService;
import com.erp.core.aspect.Authorize;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.TableDataInfo;
import com.github.pagehelper.PageHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户控制管理控制器
 */
@RestController
@RequestMapping("user")
@Validated
public class UserController {

    @Autowired
    private UserService userService;


    @Authorize
    @PostMapping("add")
    public AjaxResult add(@Validated @RequestBody UserAddRf rf){
        if(userService.add(rf)){
            return AjaxResult.success("新增成功！");
        }
        return AjaxResult.error("新增失败！");
    }

    @Authorize
    @PostMapping("del")
    public AjaxResult del(@Validated IdRf rf){
        if(userService.del(rf.getId())){
            return AjaxResult.success("删除成功！");
        }
        return AjaxResult.error("删除失败！");
    }

    @Authorize
    @PostMapping("edit")
    public AjaxResult edit(@Validated @RequestBody UserEditRf rf){
        if(userService.edit(rf)){
            return AjaxResult.success("修改成功！");
        }
        return AjaxResult.error("修改失败！");
    }

    @GetMapping("getAll")
    public TableDataInfo<UserVo> getAll(@Validated UserSelectRf rf){
        // PageHelper pages only the next query on this thread, so startPage has to come before
        // getAllVo with nothing querying in between. pageNum and pageSize are read again to fill
        // the response's paging fields.
        PageHelper.startPage(rf.getPageNum(), rf.getPageSize());
        return TableDataInfo.success(
                rf.getPageNum(),
                rf.getPageSize(),
                userService.getAllVo(rf.getDefaultDeptId(), rf.getUserName(), rf.getRealName(), rf.getStatus(), rf.getPhone()));
    }

    @GetMapping("getOne")
    public AjaxResult<SysUser> getOne(@Validated IdRf rf){
        return AjaxResult.success(userService.getOne(rf.getId()));
    }

    @Authorize
    @PostMapping("restPassword")
    public AjaxResult restPassword(@Validated @RequestBody UpdatePasswordRf rf){
        if(userService.restPassword(rf.getUserId(), rf.getNewPassword())){
            // The success message is built from the newPassword value in the request, not from
            // anything the service returns.
            return AjaxResult.success("密码已重置为：" + rf.getNewPassword());
        }
        return AjaxResult.error("密码重置失败！");
    }

    @Authorize
    @PostMapping("dataAccredit")
    public AjaxResult userDataAccredit(@Validated @RequestBody UserDeptAccreditRf rf){
        if(userService.userDataAccredit(rf.getUserId(), rf.getDeptIds())){
            return AjaxResult.success("用户数据授权成功！");
        }
        return AjaxResult.error("用户数据授权失败！");
    }

    @Authorize
    @PostMapping("roleAccredit")
    public AjaxResult userRoleAccredit(@Validated @RequestBody UserRoleAccreditRf rf){
        if(userService.userRoleAccredit(rf.getUserId(), rf.getRoleIds())){
            return AjaxResult.success("用户角色授权成功！");
        }
        return AjaxResult.error("用户角色授权失败！");
    }

    @GetMapping("get_by_user_name")
    public AjaxResult<SysUserVo> getByUserName(UserRf rf){
        // UserRf is not validated, so userName and realName may both be null; whatever the service
        // returns, including null, is wrapped as a success.
        return AjaxResult.success(userService.getByUserName(rf.getUserName(), rf.getRealName()));
    }
}
