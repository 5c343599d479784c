/*
 * Builds a short pinyin initials code from a string.
 */
package com.erp.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 拼音工具
 */
public class PinyinUtil {

    /**
     * 简拼码: 汉字取拼音首字母, 其它字母数字转小写保留, 如 张三 -> zs
     */
    public static String toJpm(String chinese) {
        if (chinese == null) {
            return null;
        }
        StringBuilder jpm = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            // A character with several readings uses its first one. Characters with no reading
            // that are not letters or digits are dropped; for example, "张 三!" gives zs.
            if (pinyin != null && pinyin.length > 0) {
                jpm.append(pinyin[0].charAt(0));
            } else if (Character.isLetterOrDigit(c)) {
                jpm.append(Character.toLowerCase(c));
            }
        }
        return jpm.toString();
    }
}
