/*
 * Declares a class-level constraint, so CrossValidator receives the whole object. first and second
 * name fields as strings, so renaming a field is not caught at compile time.
 */
package com.erp.core.validatron;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 交叉值校验: first字段等于firstKey时second字段须为空
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CrossValidator.class)
public @interface CrossValid {
    String message() default "参数校验失败";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    String first();

    /**
     * Declared as an int, so the compared value is given as a number, not a string.
     */
    int firstKey();

    String second();
}
