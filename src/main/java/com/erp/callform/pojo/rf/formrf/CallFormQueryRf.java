/*
 * Paged search filter for call forms: a fuzzy text match, a planned pour-time window and a status.
 * None of these fields is validated, so each may be null.
 */
package com.erp.callform.pojo.rf.formrf;

import com.erp.core.bean.PageRf;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class CallFormQueryRf extends PageRf {

    /**
     * 模糊查询
     */
    private String likeStr;

    /**
     * 浇捣时间
     */
    private Date planBeginTime;
    private Date planEndTime;

    private Integer status;
}
