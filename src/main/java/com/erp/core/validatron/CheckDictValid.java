/*
 * Declares a field-level Bean Validation constraint kept at runtime, which CheckDictValidator runs
 * on the annotated field. message, groups and payload are the members the specification requires.
 */
package com.erp.core.validatron;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 字典值校验: 值须在key对应的字典中
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CheckDictValidator.class)
public @interface CheckDictValid {
    String message() default "参数校验失败";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Required with no default, so every use must name a key.
     */
    String key();
}
