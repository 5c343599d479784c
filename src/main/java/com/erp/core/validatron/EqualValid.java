/*
 * Declares a class-level constraint run by EqualValidator on the whole object, with the fields
 * named as strings.
 */
package com.erp.core.validatron;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 相等校验: value中的字段值须相等
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = EqualValidator.class)
public @interface EqualValid {
    String message() default "参数校验失败";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Required; because the names are plain strings, the compiler does not catch a renamed field.
     */
    String[] value();
}
