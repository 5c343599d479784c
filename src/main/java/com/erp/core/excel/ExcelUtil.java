/*
 * Moves EasyExcel data between annotated DTO classes and HTTP. Export writes a list of DTOs
 * straight to the servlet response as an .xlsx download, and import parses an uploaded sheet into
 * one ExcelBo per data row. During import the uploaded header row is captured, the first data row
 * supplies the template header names from @ExcelProperty, and each annotated field is checked
 * against @NotNull. After the whole sheet is read the two header lists are compared, and a
 * mismatch aborts the import. filterExcelResult then reduces the import output to counts plus the
 * failing fields of each failing row.
 */
package com.erp.core.excel;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;
import com.erp.core.error.CustomException;
import com.erp.core.excel.pojo.ExcelBo;
import com.erp.core.excel.pojo.ExcelFieldResultBo;
import com.erp.core.excel.pojo.ExcelResult;
import com.erp.core.excel.pojo.ExcelResultBo;
import com.erp.core.utils.Convert;
import com.erp.core.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description excel导出导入工具类
 */
public class ExcelUtil {

    private static Logger logger = LoggerFactory.getLogger(ExcelUtil.class);
    /**
     * Appended to the download name in the Content-disposition header.
     */
    public final static String XLSX = ".xlsx";


    /**
     * @Description 导出Excel
     * @param response
     * @param fileName 文件名称
     * @param listT  数据集合
     * @param c      对象
     */
    public static <T> boolean readDTOToExcel(HttpServletResponse response, String fileName, List<T> listT, Class<T> c) {
        try {
            // Only the caller's name is URL-encoded, and the timestamp is added in front
            // afterwards. Example: "report" becomes "<14-digit timestamp>report" and is sent as
            // that name plus ".xlsx".
            fileName = URLEncoder.encode(fileName, "UTF-8");
            // "HH" is the 24-hour clock, so morning and afternoon exports get different prefixes.
            fileName = DateUtil.date().toString("yyyyMMddHHmmss") + fileName;
            //不直接存储到本地。直接通过response以流得方式输出
            response.setContentType("application/vnd.ms-excel");
            // Headers are set before the output stream is taken, since they cannot change once
            // body bytes are written.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + XLSX);
            // Writes every element of listT into one sheet named "sheet1". Columns follow c's
            // annotations and are widened to fit their longest cell.
            EasyExcel.write(response.getOutputStream(), c).sheet("sheet1")
                    .registerWriteHandler(new LongestMatchColumnWidthStyleStrategy())
                    .doWrite(listT);
            return true;
        } catch (IOException e) {
            logger.error("获取HttpServletResponse输出流 异常", e);
        }
        // Reached only when the response stream failed.
        return false;
    }


    /**
     * 读取excel数据
     *
     * @param file        上传文件
     * @param clazz       读取接收dto
     * @param <T>         dto
     * @return List<ExcelBO < T>>
     */
    public static <T> List<ExcelBo<T>> readExcelToDTO(MultipartFile file, Class<T> clazz) {

        // A null or zero-byte upload is rejected before any parsing.
        if (file == null || file.isEmpty()) {
            throw CustomException.instance("请上传有效的文件！");
        }

        // 存放最后要返回的数组
        List<ExcelBo<T>> realList = new ArrayList<>();
        // 模板表头
        List<String> beanNameList = new ArrayList<>();
        // 上传表格表头
        List<String> headNameList = new ArrayList<>();
        try {
            // The anonymous listener fills realList, beanNameList and headNameList, which all its
            // callbacks share. EasyExcel calls invokeHeadMap for the header, invoke for each data
            // row and doAfterAllAnalysed once at the end.
            EasyExcel.read(file.getInputStream(), clazz, new AnalysisEventListener<T>() {

                @Override
                public void invoke(T t, AnalysisContext analysisContext) {
                    ExcelBo<T> excelBo = new ExcelBo<>();
                    // Starts as success and drops to 500 as soon as any field fails. It is never
                    // reset within the row.
                    int code = 200;
                    //读取索引
                    int rowIndex = analysisContext.readRowHolder().getRowIndex();
                    //设置读取索引
                    excelBo.setIndex(rowIndex);
                    //设置对象
                    excelBo.setT(t);
                    Class cla = t.getClass();
                    // getDeclaredFields returns only the DTO's own fields, not inherited ones.
                    Field[] fields = cla.getDeclaredFields();
                    // A 1-based position that counts only @ExcelProperty fields, so unannotated
                    // fields do not shift it.
                    int index = 1;
                    List<ExcelFieldResultBo> fieldResultBoList = new ArrayList<>();
                    for (Field field : fields) {
                        ExcelProperty excelProperty = field.getAnnotation(ExcelProperty.class);
                        if (excelProperty == null){
                            continue;
                        }
                        // Row index 1 is the first data row when the header sits at row 0. The
                        // template names are therefore gathered once, from the DTO's annotations
                        // rather than from cell values.
                        if (rowIndex == 1) {
                            //拿到模板表头
                            if (excelProperty.value() != null && excelProperty.value().length > 0) {
                                beanNameList.addAll(Arrays.asList(excelProperty.value()));
                            }

                        }
                        // Each field starts as passed. Several header names on one @ExcelProperty
                        // are joined with commas for the result.
                        ExcelFieldResultBo fieldResultBo = new ExcelFieldResultBo(200, "验证成功", index, field.getName(), arrayToStr(excelProperty.value(), ","), null);
                        try {
                            //验证不能为空
                            field.setAccessible(true);
                            // setAccessible lets private DTO fields be read. Any reflection
                            // failure marks the field and the row as failed instead of stopping
                            // the read.
                            Object fieldValue = field.get(t);
                            fieldResultBo.setFieldValue(fieldValue);
                            NotNull notNull = field.getAnnotation(NotNull.class);
                            if (notNull != null) {
                                // A @NotNull field fails when its value is null or blank after
                                // string conversion, for example a cell holding only spaces.
                                if (fieldValue == null || StringUtils.isBlank(Convert.toStr(fieldValue))) {
                                    fieldResultBo.setCode(500);
                                    fieldResultBo.setMsg("值不能为空");
                                    code = 500;
                                }
                            }
                        } catch (Exception e) {
                            logger.error("验证值不为空 异常", e);
                            fieldResultBo.setCode(500);
                            fieldResultBo.setMsg("验证值不为空失败");
                            code = 500;
                        } finally {
                            // The finally block gives every annotated field a result entry,
                            // whether it passed or failed.
                            fieldResultBoList.add(fieldResultBo);
                        }
                        // The same list instance is set on each pass, so the row ends up holding
                        // all of its field results.
                        excelBo.setListFieldResult(fieldResultBoList);
                        index++;
                    }
                    excelBo.setCode(code);
                    excelBo.setMsg(code == 200 ? "校验成功" : "字段校验失败");
                    realList.add(excelBo);
                }

                @Override
                public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
                    // Only the header row at index 0 is captured, and its cell texts are added to
                    // headNameList.
                    logger.info("解析到一条头数据:{}", JsonUtils.toJson(headMap));
                    //根据上传表头判断表头属性 进行相应的存储
                    if (context.readRowHolder().getRowIndex() == 0 && !MapUtil.isEmpty(headMap)) {
                        //拿到上传表头
                        headMap.forEach((key, value) -> headNameList.add(value));
                    }
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext analysisContext) {
                    // The list is empty when no data row at index 1 was read or the DTO has no
                    // named @ExcelProperty fields, so a sheet without data is rejected here.
                    if (beanNameList.size() == 0) {
                        throw CustomException.instance("请检查表格模板是否有误或表格内是否有数据！");
                    }
                    // retainAll returns true when it removed anything, meaning some template name
                    // is missing from the uploaded header. Example: template [Name, Age] against
                    // upload [Name, Phone] drops Age, returns true and rejects the file. Extra
                    // uploaded columns alone do not fail the check.
                    boolean result = beanNameList.retainAll(headNameList);
                    if (result || beanNameList.size() == 0) {
                        logger.info("上传表格表头与模板表头不一致！");
                        throw CustomException.instance("请使用系统提供下载的表格模板填写数据后上传！");
                    }
                }

            }).sheet().doRead();
        } catch (CustomException e) {
            // Business messages are rethrown as a new CustomException with the same text, so the
            // global handler can return them to the client.
            logger.error(e.getMsg(), e);
            throw CustomException.instance(e.getMsg());
        } catch (Exception e) {
            // Any other failure, including unreadable input, yields null instead of a list.
            // filterExcelResult turns a null input into an empty result.
            logger.error("导入excel异常", e);
            return null;
        }
        return realList;
    }

    //数组转字符串
    private static String arrayToStr(String[] strings, String separator) {
        //分隔符默认为“,”
        if (strings == null || strings.length < 1) {
            // Null or empty arrays give an empty string, and a single element is returned as is.
            return "";
        }
        if (strings.length == 1) {
            return strings[0];
        }
        if (StringUtils.isBlank(separator)) {
            separator = ",";
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (String str : strings) {
            stringBuilder.append(str).append(separator);
        }
        String str = stringBuilder.toString();
        // Drops the last character, which is the trailing separator. For example {"Name","Age"}
        // builds "Name,Age," and returns "Name,Age".
        return str.substring(0, str.length() - 1);
    }


    /**
     * 过滤非正确字段处理结果
     *
     * @param listExcel 带处理字段集合
     * @return ExcelResult
     */
    public static <T>  ExcelResult filterExcelResult(List<ExcelBo<T>> listExcel) {
        if (listExcel == null) {
            // A null input, as returned by a failed import, gives an ExcelResult built with its
            // no-argument constructor.
            return new ExcelResult();
        }

        int allCount = 0;//总条数
        int correctCount = 0;//成功条数
        int errorCount = 0;//错误条数
        List<ExcelResultBo> listResult = new ArrayList<>();
        for (ExcelBo<T> excelBo : listExcel) {
            allCount++;
            // Rows that passed count as correct and add no detail to the result.
            if (excelBo.getCode() == 200) {
                correctCount++;
                continue;
            }
            List<ExcelFieldResultBo> newListField = new ArrayList<>();
            List<ExcelFieldResultBo> listField = excelBo.getListFieldResult();
            for (ExcelFieldResultBo fieldResultBo : listField) {
                // Only the failing fields of a failing row are reported.
                if (fieldResultBo.getCode() != 200) {
                    newListField.add(fieldResultBo);
                }
            }

            // A non-200 row with no failing field counts toward allCount but as neither correct
            // nor error.
            if (newListField.size() == 0) {
                continue;
            }
            errorCount++;
            ExcelResultBo excelResultBo = new ExcelResultBo(excelBo.getIndex(), excelBo.getCode(), excelBo.getMsg(), newListField);
            listResult.add(excelResultBo);
        }

        // Example: rows with codes 200, 500 and 200 give allCount 3, correctCount 2 and errorCount
        // 1. The result holds one ExcelResultBo with the failed row's index and its failing
        // fields.
        return new ExcelResult(allCount, correctCount, errorCount, listResult);
    }

}
