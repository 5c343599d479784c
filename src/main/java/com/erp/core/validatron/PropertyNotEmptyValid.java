/*
 * Declares a class-level constraint run by PropertyNotEmptyValidator on the whole object, with two
 * groups of field names given as strings.
 */
package com.erp.core.validatron;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 非空校验: first与second中的字段不能同时为空
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = PropertyNotEmptyValidator.class)
public @interface PropertyNotEmptyValid {
    String message() default "参数校验失败";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Both arrays are required, since neither has a default.
     */
    String[] first();

    String[] second();
}
