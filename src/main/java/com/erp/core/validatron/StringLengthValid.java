/*
 * Declares a field-level runtime constraint run by StringLengthValidator on the annotated field,
 * with the shared default failure message.
 */
package com.erp.core.validatron;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 字符串长度校验: 长度须为length之一
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = StringLengthValidator.class)
public @interface StringLengthValid {
    String message() default "参数校验失败";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Required; as an int array it can list several permitted values.
     */
    int[] length();
}
