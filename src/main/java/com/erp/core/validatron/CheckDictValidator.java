/*
 * Bean Validation check that a field's value, converted to a string, is one of the cached
 * dictionary values under the key read from the annotation; dictService must be injected before
 * isValid runs.
 */
package com.erp.core.validatron;

import cn.hutool.core.convert.Convert;

import com.erp.callform.service.inter.DictService;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 对比检查字典的校验类
 *
 *
 */
public class CheckDictValidator implements ConstraintValidator<CheckDictValid, Object> {

    @Autowired
    private DictService dictService;
    private String key;

    @Override
    public void initialize(CheckDictValid constraintAnnotation) {
        this.key = constraintAnnotation.key();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // Null counts as valid, leaving required-value checks to other constraints.
        if (value == null) {
            return true;
        }

        return dictService.checkCacheValueInKey(key, Convert.toStr(value));

    }

}
