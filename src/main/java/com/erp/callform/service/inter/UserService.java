package com.erp.callform.service.inter;

import com.erp.callform.domain.SysUser;
import com.erp.callform.pojo.rf.userrf.UserAddRf;
import com.erp.callform.pojo.rf.userrf.UserEditRf;
import com.erp.callform.pojo.vo.user.SysUserVo;
import com.erp.callform.pojo.vo.user.UserVo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * User maintenance, including data-scope and role grants per user.
 */
public interface UserService {

    /**
     * 添加用户
     */
    boolean add(UserAddRf userAddRf);

    /**
     * 删除用户
     */
    boolean del(Long id);

    /**
     * 修改用户
     */
    boolean edit(UserEditRf userEditRf);

    /**
     * 根据id获取用户信息
     */
    SysUser getOne(Long id);

    /**
     * 查询所有用户
     */
    List<UserVo> getAllVo(Long defaultDeptId, String userName, String realName, Integer status, String phone);

    /**
     * 重置用户密码
     */
    boolean restPassword(Long userId, String newPassword);

    /**
     * 根据部门Id查询用户
     */
    List<UserVo> getByDeptId(Long deptId);

    /**
     * 根据部门Id集合查询用户
     */
    List<SysUser> getByDeptIdList(List<Long> deptIdList);

    /**
     * 分配数据权限
     */
    boolean userDataAccredit(Long userId, List<Long> deptIds);

    /**
     * 分配角色
     */
    boolean userRoleAccredit(Long userId, List<Long> roleIds);

    /**
     * 根据用户和角色获取部门
     */
    Set<Long> getRoleDept(SysUser sysUser, List<Long> roleIds);

    /**
     * 查询所有联单管理人员
     */
    Map<Long, SysUser> mapAcUser();

    /**
     * 查询所有
     */
    Map<Long, String> getUserRealNameMap();

    /**
     * 根据用户名或姓名查询用户
     */
    SysUserVo getByUserName(String userName, String realName);

}
