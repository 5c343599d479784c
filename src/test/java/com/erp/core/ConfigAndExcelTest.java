/*
 * Checks two start-up facts: the supervise URL bound at start, and the row validation done by
 * ExcelUtil.readExcelToDTO. The Excel test writes a two-row workbook in memory with EasyExcel and
 * reads it back as an uploaded file.
 */
package com.erp.core;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.annotation.ExcelProperty;
import com.erp.BaseTest;
import com.erp.core.config.SuperviseConfig;
import com.erp.core.excel.ExcelUtil;
import com.erp.core.excel.pojo.ExcelBo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Settings bound at start, and the Excel import check.
 */
class ConfigAndExcelTest extends BaseTest {

    @Test
    void superviseUrlIsBound() {
        // getUrl is static, so the bound value is read without injecting the bean.
        assertEquals("http://localhost/supervise", SuperviseConfig.getUrl());
    }

    @Test
    void excelImportFlagsABlankRequiredField() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, Row.class).sheet("sheet1").doWrite(Arrays.asList(new Row("1", "甲"), new Row("2", null)));
        List<ExcelBo<Row>> rows = ExcelUtil.readExcelToDTO(new MockMultipartFile("file", "a.xlsx", null, out.toByteArray()), Row.class);
        // Row 0 has both fields and gets code 200. Row 1 has a null name, breaks @NotNull and gets
        // 500; its field result at index 1 (name, the second column) carries the blank-value
        // message.
        assertEquals(200, rows.get(0).getCode());
        assertEquals(500, rows.get(1).getCode());
        assertEquals("值不能为空", rows.get(1).getListFieldResult().get(1).getMsg());
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Row {
        @ExcelProperty("编号")
        private String code;
        /**
         * Only name is validated; a blank code would still pass.
         */
        @NotNull
        @ExcelProperty("名称")
        private String name;
    }
}
