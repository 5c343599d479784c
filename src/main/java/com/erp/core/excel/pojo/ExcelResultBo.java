package com.erp.core.excel.pojo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Excel行校验结果
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExcelResultBo {
    /**
     * 行号
     */
    private Integer index;
    /**
     * 校验码 200成功
     */
    private Integer code;
    /**
     * 校验消息
     */
    private String msg;
    /**
     * 失败的字段
     */
    private List<ExcelFieldResultBo> listFieldResult;
}
