/*
 * Builds the paged table response: code, message, page number, page size, total and rows. The
 * success factories fill code 200 and work out the total when the caller gives none. The error
 * factories return an empty row list with all page fields at zero. Every path ends in the
 * six-argument constructor.
 */
package com.erp.core.bean;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格分页数据对象
 */
public class TableDataInfo<T> 
{
    private static final String TAG = "服务器返回--";
    /** 消息状态码 */
    private int code;

    /** 消息内容 */
    private String msg;

    /** 当前页数 */
    private int pageNum;

    /** 分页大小 */
    private int pageSize;

    /** 总条数 */
    private long total;

    /** 列表数据 */
    private List<T> rows;


    public static <T> TableDataInfo<T> success(List<T> rows)
    {
        // Page number and size are reported as 0 here, but the total is still derived from the
        // list.
        return success(0, 0, rows);
    }

    public static <T> TableDataInfo<T> success(long total,List<T> rows)
    {
        return success(0, 0,total, rows);
    }

    public static <T> TableDataInfo<T> success(int pageNum, int pageSize, List<T> rows)
    {
        long total = 0;
        if(rows != null){
            // PageHelper's PageInfo reports the full query total when rows is a PageHelper Page,
            // and the list size for an ordinary list, so 7 plain rows give 7. A null list leaves
            // the total at 0.
            total = new PageInfo(rows).getTotal();
        }

        return success(pageNum, pageSize,total, rows);
    }

    public static <T> TableDataInfo<T> success(int pageNum, int pageSize, long total, List<T> rows)
    {
        return new TableDataInfo<>(pageNum, pageSize,total, rows);
    }


    public static <T> TableDataInfo<T> error(String msg)
    {
        //error 给空对象
        return new TableDataInfo<T>(500, msg);
    }

    public static <T> TableDataInfo<T> error(int code,String msg)
    {
        //error 给空对象
        return new TableDataInfo<T>(code, msg);
    }

    private TableDataInfo() {
    }

    private TableDataInfo(int code,String msg) {
        this(code,msg,0, 0, 0, new ArrayList<>());
    }

    private TableDataInfo(int pageNum, int pageSize,long total, List<T> rows) {
        this(200,"成功",pageNum, pageSize, total, rows);
    }

    private TableDataInfo(int code,String msg,int pageNum, int pageSize, long total, List<T> rows) {
        this.code = code;
        // Every message, success or error, gets the fixed prefix, so getMsg never returns the bare
        // text.
        this.msg = TAG+msg;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
        this.rows = rows;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
