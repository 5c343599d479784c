package com.erp.callform.service.inter;

import com.erp.callform.pojo.vo.CodeVo;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.UserInfoVo;
import com.erp.callform.pojo.vo.user.LoginVo;

import java.util.List;

/**
 * Login flows. Password login needs the captcha code together with the uuid returned by getCode,
 * and WeChat mini-program login uses a code instead.
 */
public interface LoginService {

    /**
     * 生成验证码
     * @return 验证码
     */
    CodeVo getCode();

    /**
     * 登录
     * @param userName 用户名
     * @param password 密码
     * @param uuid 唯一标识
     * @param code 验证码
     * @return 用户信息
     */
    LoginVo login(String userName, String password, String uuid, String code, Long timestamp);

    /**
     * 小程序登录
     * @return 用户信息
     */
    LoginVo wechatAppletLogin(String code);

    /**
     * 退出登录
     */
    void loginOut();

    /**
     * 刷新token
     */
    LoginVo refresh();

    /**
     * 系统登录前验证
     * @param isTree 是否返回树形菜单
     * @return 用户信息
     */
    UserInfoVo getInfo(boolean isTree);

    /**
     * 获取用户下的所有部门/分组
     */
    List<DeptVo> getDeptInfo();
}
