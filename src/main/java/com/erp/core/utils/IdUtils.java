/*
 * Generators for identifiers and document numbers built from random digits, the current time in
 * milliseconds and formatted date strings; randNum supplies the random tails of getUnid and
 * genVersion.
 */
package com.erp.core.utils;

import cn.hutool.core.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * ID生成器
 *
 */

public class IdUtils {

    /**
     * 获取随机UUID
     *
     * @return 随机UUID
     */
    public static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取一个订单号，规则：随机数+当前时间戳
     *
     * @return
     */
    public static String getOrderId() {
        int min = 1000;
        int max = 9999;
        // Math.random() is below 1, so the value runs from 1000 to 9998 and always has four
        // digits.
        int randomValue = (int) (Math.random() * (max - min) + min);
        long curTime = System.currentTimeMillis();
        return String.valueOf(randomValue) + String.valueOf(curTime);
    }

    /**
     * 获取一个四位随机数
     *
     * @return
     */
    public static String getRand() {
        int min = 1000;
        int max = 9999;
        int randomValue = (int) (Math.random() * (max - min) + min);
        return String.valueOf(randomValue);
    }

    /**
     * 获取一个全局唯一的ID，规则：当前时间戳+两位随机数
     *
     * @return Long
     */
    public static Long getUnid() {
        try {
            // Sleeping one millisecond keeps two calls on the same thread from reading the same
            // timestamp; an interrupted sleep falls into the catch and returns 0.
            Thread.sleep(1);                 //挂起1ms，确保时间戳变换
            long curtime = System.currentTimeMillis();
            // Multiplying by 100 leaves two decimal places for the randNum(2) tail, which lies
            // between 11 and 99.
            return curtime * 100 + randNum(2);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String genVersion() {
        //前面为日期时间  后面3位随机
        try {
            return  (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date())+ IdUtils.randNum(3);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取一个随机数，当cases为n，函数会产生一个n位的10进制随机数。
     *
     * @param cases
     * @return
     */
    public static int randNum(int cases) {
        int start = 1;
        int end = 9;
        for (int i = 2; i <= cases; i++) {
            start = 10 * start;
            end = 10 * end;
        }
        // For cases 3 the loop leaves start 100 and end 900. After these adjustments the result is
        // 101 plus nextInt(899), so 101 to 999.
        start++;
        end--;
        Random rand = new Random();
        return start + rand.nextInt(end);
    }

    /**
     * 获取一个单据编号
     *
     * @param prefix
     * @param format
     * @param suffix
     * @return
     */
    public static String getRunNumber(String prefix, String format, String suffix, String separator) {
        if (StringUtils.isBlank(prefix) || StringUtils.isBlank(format) || StringUtils.isBlank(suffix))
            return null;
        if (StringUtils.isBlank(separator))
            separator = "";
        // format is a date pattern applied to the current time, so prefix "PO", pattern
        // "yyyyMMdd", suffix "001" and separator "-" give "PO-" followed by eight date digits and
        // "-001".
        format = DateUtil.date().toString(format);
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(separator);
        builder.append(format);
        builder.append(separator);
        builder.append(suffix);
        return builder.toString();
    }

}
