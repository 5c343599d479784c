/*
 * Holds the result of validating one spreadsheet row: the row index, the parsed row object, an
 * overall code and message, and per-field results. Code 200 means the row is valid, and isErr
 * treats any other value as an error. setFieldMsg and setLogicMsg both force code 500, so a row
 * can be failed by business checks after its field checks passed. setFieldMsg walks
 * listFieldResult, so it suits rows built with the three-argument constructor.
 */
package com.erp.core.excel.pojo;

import java.util.List;

/**
 * Excel行校验信息
 */
public class ExcelBo<T> {
    /**
     * 当前行
     */
    private Integer index;
    /**
     * 实体类
     */
    private T t;
    /**
     * 错误码
     */
    private Integer code;
    /**
     * 错误消息
     */
    private String msg;
    /**
     * 字段校验结果
     */
    private List<ExcelFieldResultBo> listFieldResult;

    public ExcelBo(){}

    /**
     * The message follows the code: 200 gives the success text and any other value the
     * field-failure text. The code is unboxed here, so it must not be null.
     */
    public ExcelBo(T t, Integer code, List<ExcelFieldResultBo> listFieldResult){
        this.t=t;
        this.code=code;
        this.listFieldResult=listFieldResult;
        if(code.intValue() != 200){
            msg="字段校验失败";
        }else{
            msg="校验成功";
        }
    }

    /**
     * 数据校验异常
     * @param msg
     */
    public ExcelBo(String msg){
        // A row-level failure with no parsed object and no field results. listFieldResult stays
        // null, so setFieldMsg must not be called on this instance.
        this.code=500;
        this.msg=msg;
    }

    /**
     * 是否错误
     * @return
     */
    public boolean isErr(){
        // The code must have been set; a no-argument instance whose code was never set fails on
        // unboxing here.
        if(this.code.intValue() != 200){
            return true;
        }
        return false;
    }

    /**
     * 设置字段错误消息
     * @param field
     * @param msg
     */
    public void setFieldMsg(String field, String msg){
        // Every entry whose field name matches is marked 500 with the given message, so duplicate
        // names all change. If nothing matches, the row code and message are left as they were.
        for(ExcelFieldResultBo excelFieldResultBo : listFieldResult){
            if(field.equals(excelFieldResultBo.getField())){
                this.code= 500;
                this.msg="业务校验失败";
                excelFieldResultBo.setCode(500);
                excelFieldResultBo.setMsg(msg);
            }
        }
    }

    /**
     * 设置逻辑错误消息
     * @param msg
     */
    public void setLogicMsg(String msg){
        this.code= 500;
        this.msg=msg;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ExcelFieldResultBo> getListFieldResult() {
        return listFieldResult;
    }

    public void setListFieldResult(List<ExcelFieldResultBo> listFieldResult) {
        this.listFieldResult = listFieldResult;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
