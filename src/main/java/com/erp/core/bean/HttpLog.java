/*
 * Record of one outside-interface call: result code and message, which third party, url,
 * parameters sent and raw result.
 */
package com.erp.core.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 第三方接口调用日志
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class HttpLog {
    private int code;
    private String msg;
    /**
     * 第三方类型, ThirdTypeEnum的code
     */
    private Integer type;
    private String url;
    private String params;
    private String result;
}
