/*
 * Implements system-user lookups with MyBatis-Plus lambda wrappers over the inherited list, count
 * and getOne. getAll adds each filter only when its argument is present, while the other lookups
 * always apply their conditions.
 */
package com.erp.callform.service.baseimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.erp.callform.domain.SysUser;
import com.erp.callform.mapper.SysUserMapper;
import com.erp.callform.service.baseinter.SysUserService;
import com.erp.core.bean.BaseEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统用户表 服务实现类
 * </p>
 *
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements SysUserService {

    @Override
    public List<SysUser> getAll(List<Long> defaultDeptIds, String userName, String realName, Integer status, String phone) {

        LambdaQueryWrapper<SysUser> query = new LambdaQueryWrapper<SysUser>();
        // A null or empty department list leaves users of every department in the result.
        if (defaultDeptIds != null && defaultDeptIds.size() > 0) {
            query.in(SysUser::getDefaultDeptId, defaultDeptIds);
        }
        if (!StringUtils.isBlank(userName)) {
            query.like(SysUser::getUserName, userName);
        }
        if (!StringUtils.isBlank(realName)) {
            // The two LIKE tests are grouped inside and() so the OR stays bracketed. For example,
            // realName "zh" with status 1 gives (realName LIKE %zh% OR jpm LIKE %zh%) AND status =
            // 1, so a jpm match cannot bypass the status filter.
            query.and(q -> q.like(SysUser::getRealName, realName)
                    .or().like(SysUser::getJpm, realName));
        }
        if (status != null) {
            query.eq(SysUser::getStatus, status);
        }
        if (!StringUtils.isBlank(phone)) {
            query.like(SysUser::getPhone, phone);
        }
        // Rows are ordered by sort ascending, with ties broken by createTime ascending.
        query.orderByAsc(SysUser::getSort, BaseEntity::getCreateTime);
        return this.list(query);
    }

    @Override
    public boolean userNameExist(String userName) {
        LambdaQueryWrapper<SysUser> query = new LambdaQueryWrapper<SysUser>();
        query.eq(SysUser::getUserName, userName);
        // This is an exact match, unlike the LIKE filter in getAll, so "li" does not count as
        // taken just because "lily" exists.
        return this.count(query) > 0;
    }

    @Override
    public List<SysUser> getByDeptIdList(List<Long> deptIdList) {
        LambdaQueryWrapper<SysUser> query = new LambdaQueryWrapper<SysUser>();
        query.in(SysUser::getDefaultDeptId, deptIdList);
        return this.list(query);
    }

    @Override
    public SysUser getByUserName(String userName, String realName) {
        LambdaQueryWrapper<SysUser> query = new LambdaQueryWrapper<SysUser>();
        // Each condition applies only when its name is non-blank. With both blank no filter
        // remains, so getOne reads the whole table, returning null on no match and throwing if
        // more than one row matches.
        query.eq(StringUtils.isNotBlank(realName), SysUser::getRealName, realName);
        query.eq(StringUtils.isNotBlank(userName), SysUser::getUserName, userName);
        return this.getOne(query);
    }

    @Override
    public SysUser getByUserId(Long userId) {
        LambdaQueryWrapper<SysUser> queryWrapper = new LambdaQueryWrapper<SysUser>();
        queryWrapper.eq(SysUser::getUserId, userId);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<SysUser> listByUserIds(List<Long> userIds) {
        LambdaQueryWrapper<SysUser> queryWrapper = new LambdaQueryWrapper<SysUser>();
        queryWrapper.in(SysUser::getUserId, userIds);
        return this.list(queryWrapper);
    }
}
