/*
 * Small text helpers that turn null input into a neutral value: an empty string for the two text
 * functions and 0 for the number parse.
 */
package com.galdefen.basic.utils;

/**
 * 字符串处理工具类
 */
public class StringUtil {

    /**
     * 段落首行缩进
     */
    private static final String PARAGRAPH_INDENT = "        ";

    /**
     * 还原服务器转义过的文本（HTML实体），用于显示或注入H5页面；null返回""
     */
    public static String Repex(String str) {
        if (str == null) {
            return "";
        }
        // &amp; is replaced last, so text escaped twice is decoded one level only: "&amp;lt;"
        // becomes "&lt;", not "<".
        return str.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    /**
     * 格式化多段落文本：统一换行符，除首段外每段首行缩进（首段由调用处缩进）；null返回""
     */
    public static String formatText(String str) {
        if (str == null) {
            return "";
        }
        // \r\n and a lone \r are folded to \n first, so "a\r\nb" gets one indent, giving "a\n"
        // plus eight spaces plus "b", rather than two line breaks.
        String text = str.replace("\r\n", "\n").replace("\r", "\n");
        return text.replace("\n", "\n" + PARAGRAPH_INDENT);
    }

    /**
     * 字符串转int，不是数字时返回0
     */
    public static int StringToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. "4.2", or a value past the int
            // range such as "3000000000", throws NumberFormatException and yields 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
