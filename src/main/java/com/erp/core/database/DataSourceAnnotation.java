/*
 * Marks a class or method with the name of a MiddleConfig field, which DynamicDataSourceAspect
 * reads at run time, preferring the method's mark.
 */
package com.erp.core.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定要切换到的数据源，value 为中间库配置中的字段名
 * 方法上的注解优先于类上的注解
 */

@Documented
@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE , ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSourceAnnotation {
    String value();
}
