package com.zaldarel.douyin.utils;

public class CuckooStringUtils {

    /**
     * Reads a whole number from a String, a Number or anything whose text is one (a reply may
     * carry "200" or 200). Null or text that is not a number gives 0.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            // Fractions are cut toward zero: 2.9 gives 2.
            return ((Number) value).intValue();
        }
        try {
            // Null becomes "null" here and so falls to 0; spaces around the digits are allowed.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
