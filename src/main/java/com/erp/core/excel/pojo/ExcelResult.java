/*
 * Summarises a spreadsheet import with total, correct and failed row counts plus the list of row
 * errors. The counts are plain fields and are not derived from listRow. Keeping allCount equal to
 * correctCount plus errorCount is up to the caller.
 */
package com.erp.core.excel.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Excel导入校验结果
 */
public class ExcelResult {
    /**
     * 总条数
     */
    private int allCount;
    /**
     * 正确条数
     */
    private int correctCount;
    /**
     * 失败条数
     */
    private int errorCount;
    /**
     * 行错误数据
     */
    private List<ExcelResultBo> listRow;

    public ExcelResult(){
        this.allCount=0;
        this.correctCount=0;
        this.errorCount=0;
        // A fresh mutable list, so rows can be added straight after construction without a null
        // check.
        this.listRow = new ArrayList<>();
    }

    public ExcelResult(int allCount, int correctCount, int errorCount, List<ExcelResultBo> listRow){
        this.allCount=allCount;
        this.correctCount=correctCount;
        this.errorCount=errorCount;
        this.listRow=listRow;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public List<ExcelResultBo> getListRow() {
        return listRow;
    }

    public void setListRow(List<ExcelResultBo> listRow) {
        this.listRow = listRow;
    }
}
