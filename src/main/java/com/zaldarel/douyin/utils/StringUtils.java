package com.zaldarel.douyin.utils;

public class StringUtils {

    /**
     * True for null, "" or text of spaces only.
     */
    public static boolean isEmptyOrNull(String str) {
        // trim() drops every leading and trailing char up to U+0020, so tabs and newlines alone
        // also count as empty.
        return str == null || str.trim().length() == 0;
    }
}
