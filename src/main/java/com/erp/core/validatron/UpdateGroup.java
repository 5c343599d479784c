package com.erp.core.validatron;

/**
 * 分组：更新
 *
 *
 */
public interface UpdateGroup {
}
