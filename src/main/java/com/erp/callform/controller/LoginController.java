/*
 * Exposes the login endpoints under /login: each handler binds and validates the request, hands
 * the unpacked fields to the one LoginService, and wraps whatever the service returns in
 * AjaxResult.success. The controller keeps no state of its own, so session and token handling
 * lives behind the service, and any exception the service throws means no success result is
 * produced.
 */
package com.erp.callform.controller;

import com.erp.callform.pojo.rf.loginrf.LoginParam;
import com.erp.callform.pojo.rf.loginrf.WechatAppletLoginParam;
import com.erp.callform.pojo.vo.CodeVo;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.UserInfoVo;
import com.erp.callform.pojo.vo.user.LoginVo;
import com.erp.callform.service.inter.LoginService;
import com.erp.core.bean.AjaxResult;
import com.erp.core.bean.TreeRf;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户认证模块控制器
 *
 */
@RestController
@RequestMapping("/login")
public class LoginController {

    @Autowired
    private LoginService loginService;


    /**
     * 获取登录验证码
     */
    @GetMapping("/getCode")
    public AjaxResult<CodeVo> getCode() {
        return AjaxResult.success(loginService.getCode());
    }

    /**
     * 登录
     */
    @PostMapping("/login")
    public AjaxResult<LoginVo> login(@Validated @RequestBody LoginParam loginParam) {
        // Arguments are positional and must stay in the order username, password, uuid, code,
        // timestamp to match the service signature.
        return AjaxResult.success(loginService.login(loginParam.getUsername(),
                loginParam.getPassword(),
                loginParam.getUuid(),
                loginParam.getCode(),
                loginParam.getTimestamp()));
    }

    /**
     * 微信小程序登入
     */
    @PostMapping("/wechat_applet_login")
    public AjaxResult<LoginVo> wechatAppletLogin(@Validated @RequestBody WechatAppletLoginParam param) {
        return AjaxResult.success(loginService.wechatAppletLogin(param.getCode()));
    }

    /**
     * 退出登录
     */
    @PostMapping("/logout")
    public AjaxResult loginOut() {
        // Logout answers with an empty success once the service call returns, so nothing from the
        // service reaches the client.
        loginService.loginOut();
        return AjaxResult.success();
    }

    /**
     * 刷新TOKEN
     */
    @PostMapping("/refresh")
    public AjaxResult refresh() {
        return AjaxResult.success(loginService.refresh());
    }

    /**
     * 获取用户信息
     */
    @GetMapping("/getInfo")
    public AjaxResult<UserInfoVo> getInfo(@Validated TreeRf rf) {
        // Both info endpoints share one service method: this one lets the client choose through
        // the validated tree field, while getInfoList below always passes false.
        return AjaxResult.success(loginService.getInfo(rf.getTree()));
    }

    /**
     * 获取用户信息（非树形）
     */
    @GetMapping("/getInfoList")
    public AjaxResult<UserInfoVo> getInfoList() {
        return AjaxResult.success(loginService.getInfo(false));
    }

    @GetMapping("/getDeptInfo")
    public AjaxResult<List<DeptVo>> getDeptInfo() {
        return AjaxResult.success(loginService.getDeptInfo());
    }
}
