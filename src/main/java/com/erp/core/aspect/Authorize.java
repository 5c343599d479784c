/*
 * Holds per-type or per-method settings: whether to check a permission and which one, whether to
 * switch data source and through which method name, and whether to log, with a log title, business
 * type and queue name.
 */
package com.erp.core.aspect;

import com.erp.core.constant.BusinessType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read these values, and every element has a default.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Authorize {
	/**
	 * 是否校验权限
	 */
	boolean isPermi() default true;

	/**
	 * 注解权限
	 */
	String permi() default "";

	/**
	 * 是否开启动态数据源
	 */
	boolean isDynamicDB() default false;

	/**
	 * 动态数据源获取方法名称
	 */
	String dynamicDB() default "";

	/**
	 * 是否开启日志打印
	 */
	boolean isLog() default true;

	/**
	 * 模块 业务操作
	 */
	String title() default "其它模块";

	/**
	 * 功能
	 */
	BusinessType businessType() default BusinessType.OTHER;

	/**
	 * 消息队列名称
	 */
	String mq() default "";
}
