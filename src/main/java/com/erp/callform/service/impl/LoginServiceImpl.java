/*
 * Implements login and session handling: it issues image captchas stored briefly in Redis, checks
 * them before a password login, and also logs users in through the phone number bound to their
 * WeChat mini-program account. Both login paths load the user's roles, menus and default
 * department through getUserBaseInfo, build a LoginInfo with permission codes and department ids
 * in getLoginInfo, and let TokenService store and refresh it. Later calls such as refresh, getInfo
 * and loginOut read that same LoginInfo back from TokenService. getInfo rebuilds the visible menu
 * list from the role-menu links, or from every menu for administrators.
 */
package com.erp.callform.service.impl;

import cn.hutool.core.util.IdUtil;

import com.erp.callform.domain.SysDept;
import com.erp.callform.domain.SysMenu;
import com.erp.callform.domain.SysRole;
import com.erp.callform.domain.SysRoleMenu;
import com.erp.callform.domain.SysUser;
import com.erp.callform.domain.SysUserDept;
import com.erp.callform.module.wechat.WechatAppletRequest;
import com.erp.callform.module.wechat.bean.PhoneInfo;
import com.erp.callform.pojo.bo.DeptInfo;
import com.erp.callform.pojo.bo.RoleInfo;
import com.erp.callform.pojo.bo.UserBaseInfo;
import com.erp.callform.pojo.bo.UserInfo;
import com.erp.callform.pojo.vo.CodeVo;
import com.erp.callform.pojo.vo.DeptVo;
import com.erp.callform.pojo.vo.SysMenuVo;
import com.erp.callform.pojo.vo.UserInfoVo;
import com.erp.callform.pojo.vo.user.LoginVo;
import com.erp.callform.service.baseinter.SysDeptService;
import com.erp.callform.service.baseinter.SysMenuService;
import com.erp.callform.service.baseinter.SysRoleMenuService;
import com.erp.callform.service.baseinter.SysUserDeptService;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.callform.service.inter.LogService;
import com.erp.callform.service.inter.LoginService;
import com.erp.callform.service.inter.RoleService;
import com.erp.core.bean.LoginInfo;
import com.erp.core.bean.LoginLog;
import com.erp.core.bean.Tree;
import com.erp.core.error.CustomException;
import com.erp.core.redis.CacheConstants;
import com.erp.core.redis.RedisService;
import com.erp.core.redis.TokenService;
import com.erp.core.utils.Base64;
import com.erp.core.utils.IdUtils;
import com.erp.core.utils.IpUtils;
import com.erp.core.utils.SecurityUtils;
import com.erp.core.utils.ServletUtils;
import com.erp.core.utils.VerifyCodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 登录业务实现
 */
@Service
public class LoginServiceImpl implements LoginService {
    private static final Logger logger = LoggerFactory.getLogger(LoginServiceImpl.class);

    @Autowired
    private TokenService      tokenService;

    @Autowired
    private RedisService      redisService;

    @Autowired
    private SysUserService    sysUserService;

    @Autowired
    private RoleService       roleService;

    @Autowired
    private SysDeptService    sysDeptService;

    @Autowired
    private SysMenuService    sysMenuService;

    @Autowired
    private SysRoleMenuService sysRoleMenuService;

    @Autowired
    private SysUserDeptService sysUserDeptService;

    @Autowired
    private LogService        logService;

    /**
     * Compared with "prod" in getCode: only in that mode is the captcha text random.
     */
    @Value("${spring.mode}")
    private String            active;

    @Autowired
    private WechatAppletRequest wechatAppletRequest;


    @Override
    public CodeVo getCode() {
        // Declared outside the try so the finally block can close it.
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // 生成uuid
            String uuid = IdUtils.randomUUID();

            // Unless spring.mode is prod, the captcha text is this fixed literal, so the stored
            // value and the drawn image are always the same string.
            String verifyCode = "EEF4";
            if ("prod".equals(active)) {
                verifyCode = VerifyCodeUtils.generateVerifyCode(4);
            }
            // Width and height of the captcha image in pixels.
            int w = 111, h = 36;

            // 图片验证码
            byteArrayOutputStream = new ByteArrayOutputStream();
            VerifyCodeUtils.outputImage(w, h, byteArrayOutputStream, verifyCode);

            // The uuid returned to the client is the only link between the image and the stored
            // text, and login rebuilds this same key from it.
            String verifyKey = CacheConstants.CAPTCHA_CODE_KEY + uuid;
            //120秒
            redisService.setCacheObject(verifyKey, verifyCode, 2L, TimeUnit.MINUTES);
            // The PNG-or-other image bytes written by outputImage are sent as a Base64 string, so
            // the client can show them without a second request.
            String img = Base64.encode(byteArrayOutputStream.toByteArray());
            return new CodeVo(uuid, img);
        } catch (IOException e) {
            logger.info("获取验证码 异常", e);
            throw CustomException.instance();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                // A failure while closing also surfaces as a CustomException.
                throw CustomException.instance();
            }
        }
    }

    @Override
    public LoginVo login(String userName, String password, String uuid, String code, Long timestamp) {
        // A missing or expired entry (older than the two minutes set in getCode) reads as blank
        // and is rejected as 验证码失效.
        String verifyKey = CacheConstants.CAPTCHA_CODE_KEY + uuid;
        String verifyCode = redisService.getCacheObject(verifyKey);
        if (StringUtils.isBlank(verifyCode)) {
            throw CustomException.instance("验证码失效");
        }
        // The key is deleted before the comparison, so each captcha can be checked only once; a
        // wrong answer also uses it up and the client must call getCode again.
        redisService.deleteObject(verifyKey);
        // Only the user's input is upper-cased, so an answer typed in lower case still matches a
        // code stored in upper case; a null code throws here.
        if (!verifyCode.equals(code.toUpperCase())) {
            throw CustomException.instance("验证码不匹配");
        }
        // The captcha uuid is reused as the session uuid for the token.
        return userLogin(userName, password, uuid);
    }

    @Override
    public LoginVo wechatAppletLogin(String code) {
        // The code from the mini-program is exchanged for the bound phone number, which must equal
        // an existing user name.
        PhoneInfo phoneInfo = wechatAppletRequest.getPhoneInfo(code);
        if(phoneInfo == null){
            throw CustomException.instance("获取微信绑定手机号失败");
        }
        String phoneNumber = phoneInfo.getPurePhoneNumber();
        SysUser sysUser = this.sysUserService.getByUserName(phoneNumber,null);
        if (sysUser == null) {
            throw CustomException.instance("该手机号未分配账号！请联系管理员进行分配");
        }
        // Status 0 marks a disabled account, the same rule userLogin applies.
        if (sysUser.getStatus() == 0) {
            throw CustomException.instance("该账号已停用，请联系管理员进行启用");
        }
        // A fresh UUID identifies this session because no captcha uuid exists on this path.
        LoginInfo loginInfo = getLoginInfo(IdUtil.fastUUID(), sysUser);
        if (loginInfo == null) {
            throw CustomException.instance("用户已停用，请联系管理员");
        }
        // 设置毫秒过期时间
        tokenService.refreshToken(loginInfo);
        // Unlike userLogin, this path sends no login log.
        recordLoginCount(sysUser);
        return new LoginVo(loginInfo.getToken(), loginInfo.getExpireTime() / 1000);
    }

    /**
     * Checks happen in order: user exists, status not 0, then password; a missing user and a wrong
     * password give the same message.
     */
    private LoginVo userLogin(String userName, String password, String uuid) {
        SysUser sysUser = this.sysUserService.getByUserName(userName,null);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在/密码错误");
        }
        if (sysUser.getStatus() == 0) {
            throw CustomException.instance("用户已停用，请联系管理员");
        }
        // The plain password is hashed with the user's stored salt and compared with the stored
        // hash.
        String pwd = SecurityUtils.encryptPassword(password, sysUser.getSlat());
        if (!pwd.equals(sysUser.getPassword())) {
            throw CustomException.instance("用户不存在/密码错误");
        }
        LoginInfo loginInfo = getLoginInfo(uuid, sysUser);
        if (loginInfo == null) {
            throw CustomException.instance("用户已停用，请联系管理员");
        }
        // 设置毫秒过期时间
        tokenService.refreshToken(loginInfo);
        recordLoginCount(sysUser);
        // Type 1 marks a login record; loginOut sends type 2.
        logService.sendLoginLog(new LoginLog(IdUtils.randomUUID(),loginInfo.getUserId(),loginInfo.getUserName(),loginInfo.getLoginIp(),1,"登入成功",new Date()));
        // Expiry is divided by 1000, turning milliseconds into seconds, e.g. 7200000 becomes 7200.
        return new LoginVo(loginInfo.getToken(), loginInfo.getExpireTime() / 1000);
    }

    /**
     * Adds one to the login count, starting at 1 when it is null, and writes the whole user back.
     */
    private void recordLoginCount(SysUser sysUser) {
        try {
            Long loginCount = sysUser.getLoginCount();
            if (loginCount == null) {
                loginCount = 1L;
            } else {
                loginCount++;
            }
            sysUser.setLoginCount(loginCount);
            this.sysUserService.updateById(sysUser);
        } catch (Exception e) {
            logger.error("记录登录次数 异常", e);
        }
    }

    @Override
    public void loginOut() {
        // When no session is found, logout does nothing and sends no log.
        LoginInfo loginInfo = tokenService.getLoginInfo();
        if (loginInfo != null) {
            tokenService.delLoginUser(loginInfo);
            logService.sendLoginLog(new LoginLog(IdUtils.randomUUID(),loginInfo.getUserId(),loginInfo.getUserName(),loginInfo.getLoginIp(),2,"登出成功",new Date()));
        }
    }

    @Override
    public LoginVo refresh() {
        // Only an existing session can be refreshed; otherwise the call fails with 刷新TOKEN错误.
        LoginInfo loginInfo = tokenService.getLoginInfo();
        if (loginInfo != null) {
            tokenService.refreshToken(loginInfo);
            return new LoginVo(loginInfo.getToken(), loginInfo.getExpireTime() / 1000);
        }
        throw CustomException.instance("刷新TOKEN错误");
    }

    @Override
    public UserInfoVo getInfo(boolean isTree) {
        LoginInfo loginInfo = tokenService.getLoginInfo();
        // Roles come from the database on each call, not from the roleIds held in the session.
        UserBaseInfo userBaseInfo = getUserBaseInfo(loginInfo.getUserId());

        List<RoleInfo> roleInfoList = userBaseInfo.getRoleInfoList();
        if (roleInfoList == null || roleInfoList.size() == 0) {
            throw CustomException.instance("用户未分配角色");
        }
        // A set, so two roles with the same key appear once.
        Set<String> roles = new HashSet<>();
        List<String> roleKeys = roleInfoList.stream().map(RoleInfo::getRoleKey).collect(Collectors.toList());
        if (roleKeys != null && roleKeys.size() > 0) {
            roles.addAll(roleKeys);
        }
        // getMenu returns a flat list; with isTree true it is nested by parent id and then sorted
        // by Tree.
        List<SysMenuVo> sysMenuVoList = getMenu(loginInfo);
        if(isTree){
            sysMenuVoList = Tree.tree(sysMenuVoList);
            Tree.treeSort(sysMenuVoList);
        }
        // Permissions are the ones fixed in LoginInfo at login time, so role changes show in roles
        // and menus here but not in permissions until the next login.
        return new UserInfoVo(userBaseInfo.getUserInfo(), roles, sysMenuVoList, loginInfo.getPermissions());
    }

    /**
     * Builds the flat list of menus the current user may see. Administrators, by user id or by
     * holding role id 1, get every menu; others get the menu ids linked to their roles. Each id is
     * looked up in the full menu map and passed through calcRouter, which drops buttons and
     * duplicates. Example: roles linked to menus 5, 5 and 9, where 9 has type 3, give a list with
     * menu 5 only.
     */
    private List<SysMenuVo> getMenu(LoginInfo loginInfo) {
        long userId = loginInfo.getUserId();
        UserBaseInfo userBaseInfo = getUserBaseInfo(loginInfo.getUserId());
        List<RoleInfo> roleInfoList = userBaseInfo.getRoleInfoList();
        if (roleInfoList == null || roleInfoList.size() == 0) {
            throw CustomException.instance("用户未分配角色");
        }
        List<Long> roleIds = roleInfoList.stream().map(RoleInfo::getRoleId).collect(Collectors.toList());
        // An empty menu table is an error rather than an empty result.
        List<SysMenu> listMenu = this.sysMenuService.listBySort();
        if (listMenu == null || listMenu.size() == 0) {
            throw CustomException.instance("未添加菜单");
        }
        // On duplicate menu ids the later entry wins.
        Map<Long, SysMenu> mapMenu = listMenu.stream().collect(Collectors.toMap(SysMenu::getMenuId, d -> d, (key1, key2) -> key2));
        // A HashSet removes ids shared by several roles, but its order is not the sort order, so
        // the flat list is unordered until getInfo sorts the tree.
        Set<Long> _listMenuId = new HashSet<>();
        // 管理员用户或管理员角色可见全部菜单
        if (SecurityUtils.isAdmin(userId) || roleIds.contains(1L)) {
            List<Long> menuIds = listMenu.stream().map(SysMenu::getMenuId).collect(Collectors.toList());
            _listMenuId.addAll(menuIds);
        } else {
            _listMenuId.addAll(userBaseInfo.getMenuIds());
        }
        List<Long> listMenuId = new ArrayList<>();
        for (Long menuId : _listMenuId) {
            SysMenu sysMenu = mapMenu.get(menuId);
            // Role links to menus no longer in the table are skipped.
            if (sysMenu != null) {
                if (listMenuId.contains(menuId)) {
                    continue;
                }
                listMenuId.add(menuId);
            }
        }
        List<SysMenuVo> sysMenuVoList = new LinkedList<>();
        if (listMenuId.size() != 0) {
            List<Long> listId = new ArrayList<>();
            for (Long menuId : listMenuId) {
                calcRouter(menuId, sysMenuVoList, listId, mapMenu);
            }
        }
        return sysMenuVoList;
    }

    /**
     * 获取所有科室--树
     */
    @Override
    public List<DeptVo> getDeptInfo() {
        // Builds the whole department tree from every department; an empty table gives an empty
        // list rather than an error.
        List<SysDept> listDept = this.sysDeptService.list();
        if (listDept == null || listDept.size() == 0) {
            return new ArrayList<>();
        }
        List<DeptVo> listVo = new ArrayList<>();
        for (SysDept sysDept : listDept) {
            listVo.add(new DeptVo(sysDept.getDeptId(), sysDept.getParentId(),sysDept.getDeptName()));
        }
        return Tree.tree(listVo);
    }

    /**
     * Adds one menu to the output unless it is unknown, already added (tracked in listId), its own
     * parent, or of type 3; listId must be shared across calls for the duplicate check to work.
     */
    private void calcRouter(Long menuId, List<SysMenuVo> sysMenuVoList, List<Long> listId, Map<Long, SysMenu> mapMenu) {
        SysMenu sysMenu = mapMenu.get(menuId);
        if (sysMenu == null) {
            return;
        }
        if (listId.contains(menuId)) {
            return;
        }
        // A menu whose parent id equals its own id is left out, since the tree build could not
        // place it.
        if (menuId.equals(sysMenu.getParentId())) {
            return;
        }
        if (sysMenu.getMenuType() == 3) {
            return;
        }
        sysMenuVoList.add(new SysMenuVo(sysMenu.getMenuId(), sysMenu.getParentId(), sysMenu.getMenuName(), sysMenu.getMenuType(), sysMenu.getGenre(), sysMenu.getMenuIcon(), sysMenu.getRouterPath(), sysMenu.getComponent(), sysMenu.getComponentWin(), sysMenu.getIsFrame(), sysMenu.getPerms(), sysMenu.getShowStatus(), sysMenu.getStatus(), sysMenu.getSort(), sysMenu.getDescription(), sysMenu.getCreateTime()));
        listId.add(menuId);
    }

    private LoginInfo getLoginInfo(String uuid, SysUser sysUser) {
        // The client IP comes from the current servlet request, so this must run inside a web
        // request.
        String ipAddr = IpUtils.getIpAddr(ServletUtils.getRequest());
        UserBaseInfo userBaseInfo = getUserBaseInfo(sysUser);
        UserInfo userInfo = userBaseInfo.getUserInfo();

        List<RoleInfo> roleInfoList = userBaseInfo.getRoleInfoList();
        // Users with no roles cannot log in, matching the null role list returned by
        // getUserBaseInfo.
        if (roleInfoList == null || roleInfoList.size() == 0) {
            throw CustomException.instance("用户未分配角色");
        }
        List<Long> roleIds = roleInfoList.stream().map(RoleInfo::getRoleId).collect(Collectors.toList());
        //默认科室
        DeptInfo deptInfo = userBaseInfo.getDeptInfo();
        //权限编码
        Set<String> permissions = new HashSet<>();
        List<SysRoleMenu> sysRoleMenuList = this.sysRoleMenuService.listByRoleIds(roleIds);
        List<Long> menuIds = new ArrayList<>();
        if (sysRoleMenuList != null && sysRoleMenuList.size() > 0) {
            menuIds = sysRoleMenuList.stream().map(SysRoleMenu::getMenuId).collect(Collectors.toList());
        }
        boolean isAdmin = false;
        // User id 1 or role id 1 gives the wildcard permission and isAdmin; their role-menu links
        // are fetched but not used for permissions.
        if (userInfo.getUserId() == 1L || roleIds.contains(1L)) {
            permissions.add("*:*:*");
            isAdmin = true;
        } else if (menuIds != null && menuIds.size() > 0) {
            List<SysMenu> listSysMenus = this.sysMenuService.listByMenuIds(menuIds);
            if (listSysMenus != null && listSysMenus.size() > 0) {
                for (SysMenu sysMenu : listSysMenus) {
                    String perm = sysMenu.getPerms();
                    if (StringUtils.isNotBlank(perm)) {
                        // Each menu's perms field holds comma-separated codes, e.g.
                        // "a:b:list,a:b:add" adds two codes; trim applies only to the whole
                        // string, so a space after a comma stays in the next code.
                        permissions.addAll(Arrays.asList(perm.trim().split(",")));
                    }
                }
            }
        }
        //所属科室
        Set<Long> listDeptId = new HashSet<>();
        List<Long> deptIds = new ArrayList<>();
        // The same administrator test as above grants every department id; others get the
        // departments linked to them.
        if (userInfo.getUserId() == 1L || roleIds.contains(1L)) {
            List<SysDept> sysDeptList = this.sysDeptService.getAll(null, null);
            if (sysDeptList != null && sysDeptList.size() > 0) {
                deptIds = sysDeptList.stream().map(SysDept::getDeptId).collect(Collectors.toList());
            }
        } else{
            List<SysUserDept> sysUserDeptList = this.sysUserDeptService.listByUserId(sysUser.getUserId(),null);
            if (sysUserDeptList != null && sysUserDeptList.size() > 0) {
                // The links are filtered again by user id before their department ids are kept.
                deptIds = sysUserDeptList.stream().filter(f->f.getUserId().equals(sysUser.getUserId())).map(SysUserDept::getDeptId).collect(Collectors.toList());
            }
        }
        listDeptId.addAll(deptIds);
        // The user name is passed for two fields; department id and name stay null when the
        // default department is not found.
        LoginInfo loginInfo = new LoginInfo(uuid, userInfo.getUserId(), isAdmin, userInfo.getUserName(), userInfo.getUserName(), userInfo.getRealName(), 0L, "", "", deptInfo == null ? null : deptInfo.getDeptId(), deptInfo == null ? null : deptInfo.getDeptName(), permissions, listDeptId, ipAddr);
        // Role ids are set after construction because the constructor takes none.
        loginInfo.setRoleIds(roleIds);
        return loginInfo;
    }

    /**
     * Loads the user by id first, failing with 用户不存在 if it is gone.
     */
    private UserBaseInfo getUserBaseInfo(Long userId) {
        SysUser sysUser = this.sysUserService.getByUserId(userId);
        if (sysUser == null) {
            throw CustomException.instance("用户不存在");
        }
        return getUserBaseInfo(sysUser);
    }

    /**
     * Collects user fields, roles, default department and role-linked menu ids into one
     * UserBaseInfo. When the user has no roles it logs the fact and returns null roles, department
     * and menus, leaving callers to reject the user.
     */
    private UserBaseInfo getUserBaseInfo(SysUser sysUser) {
        UserInfo userInfo = new UserInfo(sysUser.getUserId(), sysUser.getUserName(), sysUser.getRealName(), sysUser.getPhone(), sysUser.getDefaultDeptId(), sysUser.getStatus(), sysUser.getSort());
        List<SysRole> sysRoleList = this.roleService.listByUserId(sysUser.getUserId());
        if (sysRoleList == null || sysRoleList.size() == 0) {
            logger.error("用户未配置角色 userId:" + sysUser.getUserId() + "userName:" + sysUser.getUserName());
            return new UserBaseInfo(userInfo, null, null, null);
        }
        List<Long> roleIds = new ArrayList<>();
        List<RoleInfo> roleInfoList = new ArrayList<>();
        for (SysRole sysRole : sysRoleList) {
            roleIds.add(sysRole.getRoleId());
            roleInfoList.add(new RoleInfo(sysRole.getRoleId(), sysRole.getRoleName(), sysRole.getRoleKey(), sysRole.getDataScope()));
        }
        List<SysRoleMenu> sysRoleMenuList = this.sysRoleMenuService.listByRoleIds(roleIds);
        List<Long> menuIds = new ArrayList<>();
        if (sysRoleMenuList != null && sysRoleMenuList.size() > 0) {
            // Menu ids may repeat when several roles share a menu; getMenu removes the repeats.
            menuIds = sysRoleMenuList.stream().map(SysRoleMenu::getMenuId).collect(Collectors.toList());
        }
        DeptInfo deptInfo = null;
        Long deptId = sysUser.getDefaultDeptId();
        // The default department may be missing, in which case deptInfo stays null.
        SysDept sysDept = this.sysDeptService.getByDeptId(deptId);
        if(sysDept != null){
            deptInfo = new DeptInfo(sysDept.getDeptId(), sysDept.getParentId(),sysDept.getDeptName());
        }
        return new UserBaseInfo(userInfo, roleInfoList, deptInfo, menuIds);
    }
}
