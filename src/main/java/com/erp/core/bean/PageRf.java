/*
 * Carries paging request parameters, with getters that substitute defaults for missing values.
 */
package com.erp.core.bean;

/**
 * @description:分页参数类
 */
public class PageRf {

    /**
     * 页码
     */
    private Integer pageNum;
    /**
     * 页面大小
     */
    private Integer pageSize;

    public Integer getPageNum() {
        // Null or negative gives page 1, but 0 is returned as is: -3 gives 1, and 0 gives 0.
        if (pageNum == null || pageNum < 0) {
            return 1;
        }
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        // Same rule with default 10: null or -1 gives 10, while 0 passes through.
        if (pageSize == null || pageSize < 0) {
            return 10;
        }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
