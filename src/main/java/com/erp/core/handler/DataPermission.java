/*
 * Runtime-retained marker for methods, types or other annotations. isPermi defaults to true, so
 * using the annotation without arguments switches the data-permission flag on.
 */
package com.erp.core.handler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD, ElementType.ANNOTATION_TYPE, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DataPermission
{
    /** 是否启用数据权限 */
    boolean isPermi() default true;
}
