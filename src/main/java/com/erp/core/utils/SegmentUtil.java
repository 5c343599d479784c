/*
 * Parsing and checks for accounting periods written as a four-digit year, a hyphen and a two-digit
 * month, plus digit and amount checks, quarter lookup and splitting an aging range into two dates.
 * checkYearMonth applies the full rule. getYear and getMonth each validate only their own part and
 * return 0 on failure, and isNumber backs all three.
 */
package com.erp.core.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 该方法处理日期相关的与穿透性核算段相关的方法
 *
 *
 */
public class SegmentUtil {
    private static final Logger logger = LoggerFactory.getLogger(SegmentUtil.class);

    public static boolean isNumber(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // Character.isDigit also accepts digits from other scripts, not only ASCII 0 to 9.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断输入是否为非负金额（整数或小数）
     *
     * @param str
     * @return
     */
    public static boolean isAmount(String str) {
        // Requires a non-null string. It accepts digits with an optional fractional part, so
        // "12.50" matches while "12.", ".5" and "-1" do not.
        String reg = "^[0-9]+(\\.[0-9]+)?$";
        return str.matches(reg);
    }

    /**
     * 判断输入的是否是期间
     *
     * @param str
     * @return
     */
    public static boolean checkYearMonth(String str) {
        // Exactly seven characters are required, so a one-digit month such as "YYYY-3" fails here
        // before any part is parsed.
        if (StringUtils.isBlank(str) || str.length() != 7) {
            return false;
        }
        // 判断年份是否合法
        String year = str.substring(0, 4);
        if (!isNumber(year)) {
            return false;
        }
        int iYear = Integer.valueOf(year);
        if (iYear < 1900 || iYear > 2999) {
            return false;
        }
        // 判断分割符号是否合法
        String separator = str.substring(4, 5);
        if (!separator.equals("-")) {
            return false;
        }
        // 判断月份是否合法
        String month = str.substring(5, 7);
        if (!isNumber(month)) {
            return false;
        }
        int iMonth = Integer.valueOf(month);
        if (iMonth < 1 || iMonth > 12) {
            return false;
        }
        return true;
    }

    /**
     * 获取年份
     *
     * @param str
     * @return
     */
    public static int getYear(String str) {
        if (StringUtils.isBlank(str) || str.length() != 7) {
            return 0;
        }
        // 判断年份是否合法
        String year = str.substring(0, 4);
        if (!isNumber(year)) {
            return 0;
        }
        int iYear = Integer.valueOf(year);
        if (iYear < 1900 || iYear > 2999) {
            return 0;
        }
        return iYear;
    }

    /**
     * 获取月份
     *
     * @param str
     * @return
     */
    public static int getMonth(String str) {
        // Only the two month characters are checked, so the year and separator are not validated
        // here.
        if (StringUtils.isBlank(str) || str.length() != 7) {
            return 0;
        }
        // 判断月份是否合法
        String month = str.substring(5, 7);
        if (!isNumber(month)) {
            return 0;
        }
        int iMonth = Integer.valueOf(month);
        if (iMonth < 1 || iMonth > 12) {
            return 0;
        }
        return iMonth;
    }

    /**
     * 获取季度
     *
     * @param month
     * @return
     */
    public static int getQuarter(int month) {
        // Months outside 1 to 12 give 0; otherwise 1 to 3 map to quarter 1, 4 to 6 to quarter 2,
        // and so on.
        if (month < 1 || month > 12) {
            return 0;
        }
        if (month >= 1 && month <= 3) {
            return 1;
        } else if (month >= 4 && month <= 6) {
            return 2;
        } else if (month >= 7 && month <= 9) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 判断输入是否为日期以及对应的账龄长度
     *
     * @param str
     * @return
     */
    public static List<Date> getAging(String str) {
        List<Date> list = new ArrayList<>();
        try {

            // 判断账龄格式是否合法
            String[] strArray = str.split("-");
            // The range is split on every hyphen, so neither bound may contain a hyphen; a bound
            // written as a hyphenated date gives more than two parts and the method returns null.
            if (strArray.length != 2) {
                return null;
            }
            String begin = strArray[0];
            Date date = DateUtils.parseDate(begin);
            list.add(date);
            Date endDate = DateUtils.parseDate(strArray[1]);
            list.add(endDate);

            return list;
        } catch (Exception e) {
            logger.error("日期处理错误", e);
            return null;
        }
    }
}
