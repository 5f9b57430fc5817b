/*
 * Integer codes for correction actions. The values skip 3, so code that indexes or ranges over
 * these must not assume a contiguous sequence.
 */
package com.galdefen.pigai.constants;

public class CorrectFinal {

    //赞
    public static final int CORRECT_TYPE_PRAISE = 1;
    //编辑批注
    public static final int CORRECT_TYPE_EDIT = 2;
    //同类型
    public static final int CORRECT_TYPE_ANOTHER_SECTION = 4;
    //插入评语
    public static final int CORRECT_TYPE_INSERT_COMMENT = 5;
    //PDF
    public static final int CORRECT_TYPE_PDF = 6;
}
