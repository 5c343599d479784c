/*
 * Switches the current thread to a middle database around each call on a class or method marked
 * with DataSourceAnnotation. Before the call, the annotation's value names a MiddleConfig field
 * whose url, username, password and driverClassName are read by reflection.
 * DynamicDataSource.setData then registers a pool under that name once, and setDataSource points
 * the thread-local key at it. After the call, whether it returned or threw, the key is removed so
 * the thread falls back to the default source.
 */
package com.erp.core.database;

import cn.hutool.core.util.ReflectUtil;

import com.erp.core.bean.DatabaseInfo;
import com.erp.core.error.CustomException;
import com.erp.core.redis.TokenService;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 利用Spring AOP的特性，在调用方法之前根据注解创建(每个中间库一次)DataSource，并且设置到当前ThreadLocal里面
 *
 * 使用 @within 和 @annotation
 */
@Aspect
@Component
public class DynamicDataSourceAspect {
    private static final Logger logger = LoggerFactory.getLogger(DynamicDataSourceAspect.class);
    @Autowired
    private MiddleConfig middleConfig;
    @Autowired
    private TokenService tokenService;


    /**
     * 定义切点：类或方法上带有 DataSourceAnnotation 注解
     */
    @Pointcut("@within(com.erp.core.database.DataSourceAnnotation) || @annotation(com.erp.core.database.DataSourceAnnotation)")
    public void targetMyAspect() {

    }

    /**
     * 前置通知：根据注解切换数据源
     */
    @Before("targetMyAspect()")
    public void before(JoinPoint point) {
        //获取连接点的方法签名对象
        Class clazz = point.getTarget().getClass();
        MethodSignature signature = (MethodSignature) point.getSignature();
        try {
            boolean isContain = clazz.isAnnotationPresent(DataSourceAnnotation.class);
            // The method is looked up on the target's class by name and parameter types, and
            // getMethod sees only public methods. A miss throws NoSuchMethodException, which the
            // catch turns into a failed call.
            Method method = clazz.getMethod(signature.getName(), signature.getParameterTypes());
            if (method.isAnnotationPresent(DataSourceAnnotation.class) || isContain) {
                DataSourceAnnotation annotation = method.getAnnotation(DataSourceAnnotation.class);
                if (annotation == null) {
                    annotation = (DataSourceAnnotation) clazz.getAnnotation(DataSourceAnnotation.class);
                }
                if (annotation == null) {
                    return;
                }
                // DataSourceKey
                String value = annotation.value();
                // A blank value leaves the thread on its current source without an error.
                if (StringUtils.isBlank(value)) {
                    return;
                }

                // 数据源获取
                Object object = ReflectUtil.getFieldValue(middleConfig,value);
                // When the named middle database has no bound settings, the field is null and the
                // call fails.
                if (null != object) {
                    // 读取数据源连接信息
                    String url = ReflectUtil.getFieldValue(object,"url").toString();
                    String userName = ReflectUtil.getFieldValue(object,"username").toString();
                    // password and driverClassName may be left unset
                    String passWord = (String) ReflectUtil.getFieldValue(object, "password");
                    String driverClassName = (String) ReflectUtil.getFieldValue(object, "driverClassName");

                    //设置动态数据源, 每个中间库一个key
                    DynamicDataSource.setData(new DatabaseInfo(value, value, url, userName, passWord, driverClassName));

                    //切换动态数据源
                    DynamicDataSource.setDataSource(value);
                } else {
                    logger.error("数据源切换失败,DateSource:" + object + "DateSourceKey:"+value);
                    throw CustomException.instance("数据源切换失败");
                }
            }
        } catch (Exception e) {
            // The method must not run on a data source it did not ask for, so the call fails.
            logger.error("数据源切换错误",e);
            throw CustomException.instance("数据源切换错误");
        }
    }

    /**
     * 后置通知: 恢复默认数据源, 线程池中的线程不会留在中间库上
     *
     * @param joinPoint 连接点
     */
    @After("targetMyAspect()")
    public void after(JoinPoint joinPoint) {
        // Removing the value rather than setting it lets ThreadLocal.withInitial supply the
        // default key again on the next read.
        DynamicDataSource.clear();
    }
}
