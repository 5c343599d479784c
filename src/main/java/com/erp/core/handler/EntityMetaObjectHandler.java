/*
 * Fills audit columns when MyBatis-Plus inserts or updates an entity. A column is written only if
 * the entity has a setter for it, so entities without audit fields pass through unchanged. The
 * user id and real name come from TokenService and are skipped when no login is found. Any
 * exception is logged and swallowed, so a failed fill does not abort the database write.
 */
package com.erp.core.handler;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.erp.core.bean.LoginInfo;
import com.erp.core.redis.TokenService;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EntityMetaObjectHandler implements MetaObjectHandler {
    private static final Logger logger = LoggerFactory.getLogger(EntityMetaObjectHandler.class);

    @Autowired
    private TokenService tokenService;

    /**
     * On insert, the create and update columns get the same user. DateUtil.date() is called once
     * for each time column, so the two times can differ by a few milliseconds.
     */
    @Override
    public void insertFill(MetaObject metaObject) {
        try {
            // 时间不依赖登录用户, 定时任务与未登录请求也写入
            if (metaObject.hasSetter("createTime")) {
                this.setFieldValByName("createTime", DateUtil.date(), metaObject);
            }
            if (metaObject.hasSetter("updateTime")) {
                this.setFieldValByName("updateTime", DateUtil.date(), metaObject);
            }
            //获取当前登录用户
            LoginInfo user=tokenService.getLoginInfo();
            // With no logged-in user, the four user columns keep whatever the entity already
            // holds.
            if(user!=null){
                if (metaObject.hasSetter("createUser")) {
                    this.setFieldValByName("createUser", user.getUserId(), metaObject);
                }
                if (metaObject.hasSetter("createUserName")) {
                    this.setFieldValByName("createUserName", user.getRealName(), metaObject);
                }
                if (metaObject.hasSetter("updateUser")) {
                    this.setFieldValByName("updateUser", user.getUserId(), metaObject);
                }
                if (metaObject.hasSetter("updateUserName")) {
                    this.setFieldValByName("updateUserName", user.getRealName(), metaObject);
                }
            }
        } catch (Exception e) {
            // A TokenService failure costs only the user columns: times set before it stay set,
            // and the insert proceeds.
            logger.error("新增自动注入相同字段值 异常",e);
        }
    }

    /**
     * Only the update columns change here, so the creation time and creator from the insert stay
     * as they were.
     */
    @Override
    public void updateFill(MetaObject metaObject) {
        try {
            if (metaObject.hasSetter("updateTime")) {
                this.setFieldValByName("updateTime", DateUtil.date(), metaObject);
            }
            //获取当前登录用户
            LoginInfo user=tokenService.getLoginInfo();
            // As on insert, the user columns are written only when a login is found.
            if(user!=null){
                if (metaObject.hasSetter("updateUser")) {
                    this.setFieldValByName("updateUser", user.getUserId(), metaObject);
                }
                if (metaObject.hasSetter("updateUserName")) {
                    this.setFieldValByName("updateUserName", user.getRealName(), metaObject);
                }
            }
        } catch (Exception e) {
            // As on insert, errors are logged and the update goes ahead with whatever was filled
            // before the failure.
            logger.error("修改自动注入相同字段值 异常",e);
        }
    }
}
