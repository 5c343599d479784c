/*
 * Field check that a string is numeric by Validator.isNumber and that its length is one of the
 * lengths listed in the annotation; null is accepted.
 */
package com.erp.core.validatron;

import cn.hutool.core.lang.Validator;

import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 字符串长度的校验类
 *
 *
 */
public class StringLengthValidator implements ConstraintValidator<StringLengthValid, String> {
    /**
     * Filled once in initialize and read by each isValid call.
     */
    private Set<Integer> set = new HashSet<>();

    @Override
    public void initialize(StringLengthValid constraintAnnotation) {
        int[] lengths = constraintAnnotation.length();
        for (int length : lengths) {
            set.add(length);
        }
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        if (value == null) {
            return true;
        }
        if(!Validator.isNumber(value)){
            return false;
        }
        // With lengths {6, 8}, "123456" passes and "12345" fails.
        return set.contains(value.length());

    }

}
