package com.erp.core.validatron;

/**
 * 分组：新增
 *
 *
 */
public interface AddGroup {
}
