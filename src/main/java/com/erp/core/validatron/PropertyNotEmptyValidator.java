/*
 * Class-level check over paired property names first[i] and second[i], valid when at least one
 * pair has exactly one side filled.
 */
package com.erp.core.validatron;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Validator;

import java.math.BigDecimal;
import java.util.Map;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 属性不为空校验
 *
 *
 */
public class PropertyNotEmptyValidator implements ConstraintValidator<PropertyNotEmptyValid, Object> {

    private String[] first;
    private String[] second;

    @Override
    public void initialize(PropertyNotEmptyValid constraintAnnotation) {
        this.first = constraintAnnotation.first();
        this.second = constraintAnnotation.second();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        Map<String, Object> map = BeanUtil.beanToMap(value);
        int size = 0;
        int firstSize = first.length;
        int secondSize = second.length;
        // Only the first min(first.length, second.length) pairs are compared. Extra names on the
        // longer side are ignored, and zero pairs give false.
        if (firstSize > secondSize) {
            size = secondSize;
        } else {
            size = firstSize;
        }
        for (int i = 0; i < size; i++) {
            Object firstObj = map.get(first[i]);
            Object secondObj = map.get(second[i]);
            boolean firstEmpty = Validator.isEmpty(firstObj);
            boolean secondEmpty = Validator.isEmpty(secondObj);
            // "0", Integer 0 and BigDecimal.ZERO also count as empty. BigDecimal equals compares
            // scale, so 0.00 still counts as filled.
            if (firstEmpty || firstObj.equals("0") || firstObj.equals(0) || firstObj.equals(BigDecimal.ZERO)) {
                firstEmpty = true;
            }
            if (secondEmpty || secondObj.equals("0") || secondObj.equals(0) || secondObj.equals(BigDecimal.ZERO)) {
                secondEmpty = true;
            }
            // Returns at the first pair with exactly one side filled: a = 100 with b = 0 passes,
            // while a = 100 with b = 5, or both empty, moves on to the next pair.
            if ((firstEmpty && !secondEmpty) || (!firstEmpty && secondEmpty)) {
                return true;
            }
        }
        return false;
    }

}
