package com.erp.callform.pojo.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 路由
 */
@Data
@NoArgsConstructor
public class RouterVo {
}
