package com.erp.core.excel.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Excel字段校验结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExcelFieldResultBo {
    /**
     * 校验码 200成功
     */
    private Integer code;
    /**
     * 校验消息
     */
    private String msg;
    /**
     * 行号
     */
    private Integer index;
    /**
     * 字段名
     */
    private String field;
    /**
     * 表头名称
     */
    private String fieldName;
    /**
     * 字段值
     */
    private Object fieldValue;
}
