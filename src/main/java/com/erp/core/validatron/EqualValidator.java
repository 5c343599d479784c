/*
 * Class-level check that every named property of the bean is non-null and equal, by equals, to the
 * first named property.
 */
package com.erp.core.validatron;

import cn.hutool.core.bean.BeanUtil;

import java.util.Map;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 检查所有指定字段的值都相同
 *
 *
 */
public class EqualValidator implements ConstraintValidator<EqualValid, Object> {
    private String[] properties;

    @Override
    public void initialize(EqualValid constraintAnnotation) {
        this.properties = constraintAnnotation.value();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        Map<String, Object> map = BeanUtil.beanToMap(value);
        // The list must name at least one property. The loop also compares properties[0] with
        // itself, so a single name only requires a non-null value. For values "a", "a", "b" the
        // third comparison returns false.
        Object object = map.get(properties[0]);
        if (object == null) {
            return false;
        }

        for (String property : properties) {
            Object obj = map.get(property);
            if (obj == null) {
                return false;
            }
            if (!object.equals(obj)) {
                return false;
            }
        }

        return true;
    }

}
