/*
 * Rounds numbers to two decimals, one toward negative infinity and one to nearest.
 */
package com.galdefen.basic.utils;

import java.math.BigDecimal;

/**
 *  数字位数处理
 */
public class NumberUtils {
    /* 保留小数点两位（向下取整） */
    public static Double saveOneBitTwo(Double f) {
        BigDecimal a = BigDecimal.valueOf(f);
        // Example: 2.679 gives 2.67 and -1.231 gives -1.24.
        return a.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
    }
    /**
     * 四舍五入保留两位小数
     */
    public static float saveOneBitTwo1(float f) {
        return (float) (Math.round(f * 100)) / 100;
    }
}
