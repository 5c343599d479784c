/*
 * Arithmetic helpers that fold a variable list of numeric values left to right into one
 * BigDecimal. add, subtract, multiply and divide all delegate to calculate with an operation code.
 * calculate first passes the arguments through verifyObjType, which turns each accepted value into
 * a BigDecimal and drops nulls. typeList is the shared list of exact runtime class names that
 * verifyObjType accepts.
 */
package com.erp.core.utils;

import cn.hutool.core.convert.Convert;

import com.erp.core.error.CustomException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 加减乘除便捷类，输入必须为BigDecimal类或String类或各种数字类型<br>
 * 输入只能为数字类型、String类型(如果为现有类支持的类型则转换为BigDecimal)或null<br>
 * 除法采用除尽的方式<br>
 *
 *
 */
public class CalculateUtil {

    private static final Logger logger = LoggerFactory.getLogger(CalculateUtil.class);

    /**
     * Matched against the exact class name, so subclasses and types such as Short or Byte are
     * rejected even though they are numbers.
     */
    private static List<String> typeList = new ArrayList<>();

    static {
        typeList.add("java.lang.Integer");
        typeList.add("java.lang.Long");
        typeList.add("java.lang.Double");
        typeList.add("java.lang.Float");
        typeList.add("java.lang.String");
        typeList.add("java.math.BigDecimal");
        typeList.add("java.math.BigInteger");
    }

    /**
     * <p>返回传入的所有变量相加的结果</p>
     *
     * @param valueArray 参与加法的变量
     * @return BigDecimal 相加的结果
     */
    public static BigDecimal add(Object... valueArray) {
        return calculate(valueArray, 1);
    }

    /**
     * <p>返回传入的所有变量相减的结果</p>
     *
     * @param valueArray 参与减法的变量
     * @return BigDecimal 相减的结果
     */
    public static BigDecimal subtract(Object... valueArray) {
        // The first value is the minuend and every later value is subtracted from it: subtract(10,
        // 3, 2) gives 5.
        return calculate(valueArray, 2);
    }


    /**
     * <p>返回传入的所有变量相乘的结果</p>
     *
     * @param valueArray 参与乘法的变量
     * @return BigDecimal 相乘的结果
     */
    public static BigDecimal multiply(Object... valueArray) {
        return calculate(valueArray, 3);
    }

    /**
     * <p>
     * 返回传入的所有变量相除的结果<br>
     * 主要思想是第一个参数先除以第二个参数并赋值到res<br>
     * res去除以第三个参数并赋值到res<br>
     * 后面以此类推直到所有参数都结束<br>
     * 如果计算过程中有结果无法除尽则采用四舍五入保留两位小数点<br>
     * </p>
     *
     * @param valueArray 参与除法的变量
     * @return BigDecimal 相除的结果
     */
    public static BigDecimal divide(Object... valueArray) {
        return calculate(valueArray, 4);
    }


    /**
     * 该方法被不同类型的计算方法调用从而进行加减乘除的计算。
     *
     * @param valueArray 数字或者String数字的数组
     * @param type       1：加法，2：减法，3：乘法，4：除法
     * @return BigDecimal 计算的结果。
     */
    public static BigDecimal calculate(Object[] valueArray, int type) {
        // Nulls are already dropped here, so subtract(null, 3) returns 3 rather than -3. If every
        // argument is null the list is empty and the method returns null.
        List<BigDecimal> valueList = verifyObjType(valueArray);
        BigDecimal res = null;
        for (BigDecimal value : valueList) {
            // The first surviving value seeds the result. With a single value, or an operation
            // code other than 1 to 4, that first value is returned unchanged.
            if (res == null) {
                res = value;
                continue;
            }
            if (type == 1) {
                res = res.add(value);
            } else if (type == 2) {
                res = res.subtract(value);
            } else if (type == 3) {
                res = res.multiply(value);
            } else if (type == 4) {
                try {
                    // The unscaled divide throws ArithmeticException when the quotient has no
                    // terminating decimal expansion or when the divisor is zero; the catch below
                    // separates the two cases.
                    res = res.divide(value);
                } catch (Exception e) {
                    // compareTo ignores the scale, so 0 and 0.00 are both caught here.
                    if (BigDecimal.ZERO.compareTo(value) == 0) {
                        throw CustomException.instance("出现0作为除数！");
                    } else {
                        logger.info("除法计算出现无限循环小数，采用四舍五入保留两位小数策略", e);
                        // Only the failing step is rounded: divide(10, 3) gives 3.33 at scale 2
                        // with half-up rounding, and later steps continue from that rounded value.
                        res = res.divide(value, 2, BigDecimal.ROUND_HALF_UP);
                    }
                }
            }
        }
        return res;
    }


    /**
     * 将对象数组里的对象进行验证，并且转化为BigDecimal类。
     *
     * @param objs 输入的对象数据
     * @return 转化后的BigDecimal列表，null值会被跳过。
     */
    public static List<BigDecimal> verifyObjType(Object... objs) {
        // An empty or null array is an error, unlike an array holding only nulls, which yields an
        // empty list.
        if (objs == null || objs.length == 0) {
            throw CustomException.instance("计算值不存在");
        }
        List<BigDecimal> resList = new ArrayList<>();
        for (Object obj : objs) {
            if (obj != null) {
                Class clazz = obj.getClass();
                if (!typeList.contains(clazz.getTypeName())) {
                    logger.info("对象：" + Convert.toStr(obj) + " 的类型为（" + clazz.getTypeName() + "），不支持计算");
                    throw CustomException.instance("存在值的类型不支持参与计算");
                }
                BigDecimal value = null;
                if ("java.math.BigDecimal".equals(clazz.getTypeName())) {
                    value = (BigDecimal) obj;
                } else {
                    // Every non-BigDecimal type goes through its string form; a String that is not
                    // a valid decimal makes the BigDecimal constructor throw
                    // NumberFormatException.
                    value = new BigDecimal(Convert.toStr(obj));
                }
                if (value == null) {
                    logger.info("对象：" + Convert.toStr(obj) + " 的类型为（" + clazz.getTypeName() + "），转化为BigDecimal后为null");
                    throw CustomException.instance("存在值的类型转化失败");
                }
                resList.add(value);
            }
        }
        return resList;
    }

}
