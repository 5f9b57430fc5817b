/*
 * Maps the app's numeric codes to display strings and back for grade, school stage, gender, essay
 * level, order status and example status. Grade, stage and level codes index their tables from
 * one, example status indexes from zero, and order status uses a sparse switch. Name-to-code
 * lookups scan linearly and give 0 when nothing matches, or -1 for example status. Code-to-name
 * lookups give an empty string when nothing matches.
 */
package com.galdefen.pigai.constants;

/**
 * 常量对照：年级、学段、性别、作文水平、订单状态、范例状态
 */
public class AppConstants {

    //年级 1~12
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};
    //学段 1小学 2初中 3高中
    private static final String[] SECTIONS = {"小学", "初中", "高中"};
    //作文水平 1~5（1最好）
    private static final String[] COMPOSE_LEVELS = {"一类文", "二类文", "三类文", "四类文", "五类文"};
    //范例状态 0~5
    private static final String[] EXAMPLE_STATUS = {"待批改", "批改中", "审核中", "审核通过", "已发布", "审核未通过"};

    /**
     * 年级编号转年级名称，"7" -> "七年级"，未知返回""
     */
    public static String getUserGradeStr(String gradeNum) {
        // Null gives "" before trim is reached, and surrounding spaces are tolerated, so " 7 "
        // gives "七年级", while "0" or "13" fall through to "".
        if (gradeNum == null) {
            return "";
        }
        try {
            int grade = Integer.parseInt(gradeNum.trim());
            if (grade >= 1 && grade <= GRADES.length) {
                return GRADES[grade - 1];
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return "";
    }

    /**
     * 年级名称转年级编号，"七年级" -> 7，未知返回0
     */
    public static int getUserGradeNum(String gradeStr) {
        // Only an exact match counts: null or an unknown name gives 0, and "高二" gives 11.
        for (int i = 0; i < GRADES.length; i++) {
            if (GRADES[i].equals(gradeStr)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 学段编号转学段名称，2 -> "初中"，未知返回""
     */
    public static String getStudySectionStr(int section) {
        if (section >= 1 && section <= SECTIONS.length) {
            return SECTIONS[section - 1];
        }
        return "";
    }

    /**
     * 学段名称转学段编号，"初中" -> 2，未知返回0
     */
    public static int getStudySectionInt(String sectionStr) {
        for (int i = 0; i < SECTIONS.length; i++) {
            if (SECTIONS[i].equals(sectionStr)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 年级与学段是否匹配：1~6年级小学，7~9年级初中，10~12年级高中
     */
    public static boolean isGradeSectionMatched(int grade, int section) {
        // The ranges follow the GRADES table, so grade 8 with section 3 is false, and any grade
        // outside 1 to 12 is false whatever the section.
        if (grade >= 1 && grade <= 6) {
            return section == 1;
        } else if (grade >= 7 && grade <= 9) {
            return section == 2;
        } else if (grade >= 10 && grade <= 12) {
            return section == 3;
        }
        return false;
    }

    /**
     * 性别名称转编号，"男" -> "M"，"女" -> "F"
     */
    public static String getUserGenderNum(String genderStr) {
        // Any other text, null included, gives "".
        if ("男".equals(genderStr)) {
            return "M";
        } else if ("女".equals(genderStr)) {
            return "F";
        }
        return "";
    }

    /**
     * 性别编号转名称，"M" -> "男"，"F" -> "女"
     */
    public static String getUserGenderStr(String genderNum) {
        if ("M".equals(genderNum)) {
            return "男";
        } else if ("F".equals(genderNum)) {
            return "女";
        }
        return "";
    }

    /**
     * 作文水平编号转名称，1 -> "一类文"，未知返回""
     */
    public static String getComposeLevelStr(int level) {
        if (level >= 1 && level <= COMPOSE_LEVELS.length) {
            return COMPOSE_LEVELS[level - 1];
        }
        return "";
    }

    /**
     * 分数（百分制）转作文水平：90分以上1，80~89分2，70~79分3，60~69分4，60分以下5
     */
    public static int scoreChangeLevel(int score) {
        // The bounds are inclusive and checked from the top: 90 gives 1, 89 gives 2, 60 gives 4,
        // anything lower gives 5, and scores above 100 still give 1.
        if (score >= 90) {
            return 1;
        } else if (score >= 80) {
            return 2;
        } else if (score >= 70) {
            return 3;
        } else if (score >= 60) {
            return 4;
        }
        return 5;
    }

    /**
     * 订单状态编号转名称
     */
    public static String getOrderStatusStr(int orderStatus) {
        // Codes 1 and 7, and anything outside 0 to 8, have no label and give "".
        switch (orderStatus) {
            case 0:
                return "待付款";
            case 2:
                return "待批改";
            case 3:
                return "审核未通过";
            case 4:
                return "批改中";
            case 5:
                return "已批改";
            case 6:
                return "已完成";
            case 8:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 范例状态编号转名称，2 -> "审核中"，未知返回""
     */
    public static String getExampleStatusStr(int exampleStatus) {
        // Unlike the other tables this one is zero-based: 0 is "待批改" and 5 is "审核未通过".
        if (exampleStatus >= 0 && exampleStatus < EXAMPLE_STATUS.length) {
            return EXAMPLE_STATUS[exampleStatus];
        }
        return "";
    }

    /**
     * 范例状态名称转编号，"审核中" -> 2，未知返回-1
     */
    public static int getExampleOrderStatusNum(String exampleStatusStr) {
        for (int i = 0; i < EXAMPLE_STATUS.length; i++) {
            if (EXAMPLE_STATUS[i].equals(exampleStatusStr)) {
                return i;
            }
        }
        // The method returns -1 rather than 0 because 0 is a valid example status.
        return -1;
    }
}
