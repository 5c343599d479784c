/*
 * Class-level check that reads the bean as a property map. When property first is non-empty and
 * equals firstKey, property second must be empty by Validator.isEmpty; otherwise the bean is
 * valid.
 */
package com.erp.core.validatron;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Validator;

import java.util.Map;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 交叉值验证类， 若first字段存在 且等于firstKey，则second字段需要为空
 *
 *
 */
public class CrossValidator implements ConstraintValidator<CrossValid, Object> {
    private String first;
    private int firstKey;
    private String second;

    @Override
    public void initialize(CrossValid constraintAnnotation) {
        this.first = constraintAnnotation.first();
        this.firstKey = constraintAnnotation.firstKey();
        this.second = constraintAnnotation.second();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        Map<String, Object> map = BeanUtil.beanToMap(value);
        Object object = map.get(first);
        if (object == null || object.equals("")) {
            return true;
        }

        // firstKey boxes to Integer, so only an Integer property can match; a Long 1 or the String
        // "1" never equals it.
        if (object.equals(firstKey)) {
            return Validator.isEmpty(map.get(second));
        }

        return true;
    }

}
