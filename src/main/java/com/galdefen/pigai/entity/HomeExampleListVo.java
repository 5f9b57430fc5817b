/*
 * Holds one list response: a flag string, a msg string and a list of HomeExampleListData rows,
 * each row carrying the essay, grading and teacher fields of one record plus a picture list. Every
 * String field starts as "", so its getter gives an empty string rather than null unless a setter
 * stores null. Both list fields start as null. The row type is a non-static inner class, so code
 * that builds a row by hand needs an enclosing HomeExampleListVo, as in vo.new
 * HomeExampleListData(). The envelope's toString prints the list, which calls each row's toString
 * in turn.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class HomeExampleListVo extends BaseVo {
    /**
     * A fixed serialVersionUID keeps Java serialization from computing one from the class shape,
     * so adding a method does not on its own make older serialized data unreadable.
     */
    private static final long serialVersionUID = 7740923373658841622L;
    private String flag = "";//是否成功
    /**
     * Null until setData is called, so callers must null-check before iterating; an empty response
     * and an unset one are told apart only by null versus an empty list.
     */
    private List<HomeExampleListData> data;
    private String msg = "";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // The printed label reads ExampleListVo, not the class name, so log searches must use that
        // text; data is printed without surrounding quotes.
        return "ExampleListVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * 我的作文列表返回的实体类Data数据
     */
    public class HomeExampleListData implements Serializable {


        private String user_id = "";//	String	老师id
        /**
         * Stored as a string, so the codes in the trailing comment must be compared as text, for
         * example "1".equals(getStudy_section()), not with ==.
         */
        private String study_section = "";//	String	学段id	0 小学 1中学 2大学  3其他
        private String study_rank = "";//	String	年级
        private String match_compos_name = "";//	String	作文名称
        private String compos_genre_name = "";//	String	体裁名称
        private String compos_genre = "";//	String	体裁id
        private String match_compos = "";//	String	作文id
        private String example_type = "";//	String	试卷性质名称
        private String user_name = "";//	String	用户姓名
        private String cor_teacher = "";//	String	老师姓名
        /**
         * The score is text; arithmetic needs parsing, and the default "" makes Integer.parseInt
         * throw NumberFormatException, so unset rows must be checked before conversion.
         */
        private String fraction = "";//	String	分数
        private String compos_content = "";//		作文题目
        private String head_pic = "";//	String	老师头像
        /**
         * The code in the trailing comment is text; the default "" matches neither "0" nor "1", so
         * a check for "0" treats an unset row as not text.
         */
        private String content_type = "";//	String	内容类型	0文本 1图片
        private String compos_title = "";//	String	作文标题
        private String type_id = "";//	String	试卷性质id
        private String correct_example_id = "";//	String	批改表id
        private String example_no = "";//	String	试卷id
        /**
         * Kept as the raw string supplied to the setter; no date parsing or format check happens
         * in this class.
         */
        private String mark_time = "";//	String	批改时间
        private String create_time = "";//	String	创建时间
        /**
         * Unlike the String fields this starts as null, so a row with no pictures may hold either
         * null or an empty list.
         */
        private List<OrderPicInfo> pic_list;

        @Override
        public String toString() {
            // Prints every field in declaration order; pic_list goes through the list's own
            // toString, which calls toString on each element.
            return "HomeExampleListData{" +
                    "user_id='" + user_id + '\'' +
                    ", study_section='" + study_section + '\'' +
                    ", study_rank='" + study_rank + '\'' +
                    ", match_compos_name='" + match_compos_name + '\'' +
                    ", compos_genre_name='" + compos_genre_name + '\'' +
                    ", compos_genre='" + compos_genre + '\'' +
                    ", match_compos='" + match_compos + '\'' +
                    ", example_type='" + example_type + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", cor_teacher='" + cor_teacher + '\'' +
                    ", fraction='" + fraction + '\'' +
                    ", compos_content='" + compos_content + '\'' +
                    ", head_pic='" + head_pic + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", compos_title='" + compos_title + '\'' +
                    ", type_id='" + type_id + '\'' +
                    ", correct_example_id='" + correct_example_id + '\'' +
                    ", example_no='" + example_no + '\'' +
                    ", mark_time='" + mark_time + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", pic_list=" + pic_list +
                    '}';
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStudy_rank() {
            return study_rank;
        }

        public void setStudy_rank(String study_rank) {
            this.study_rank = study_rank;
        }

        public String getMark_time() {
            return mark_time;
        }

        public void setMark_time(String mark_time) {
            this.mark_time = mark_time;
        }

        public String getStudy_section() {
            return study_section;
        }

        public void setStudy_section(String study_section) {
            this.study_section = study_section;
        }

        public String getMatch_compos_name() {
            return match_compos_name;
        }

        public void setMatch_compos_name(String match_compos_name) {
            this.match_compos_name = match_compos_name;
        }

        public String getCompos_genre_name() {
            return compos_genre_name;
        }

        public void setCompos_genre_name(String compos_genre_name) {
            this.compos_genre_name = compos_genre_name;
        }

        public String getCompos_genre() {
            return compos_genre;
        }

        public void setCompos_genre(String compos_genre) {
            this.compos_genre = compos_genre;
        }

        public String getMatch_compos() {
            return match_compos;
        }

        public void setMatch_compos(String match_compos) {
            this.match_compos = match_compos;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this row.
         */
        public List<OrderPicInfo> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<OrderPicInfo> pic_list) {
            this.pic_list = pic_list;
        }

        public String getExample_no() {
            return example_no;
        }

        public void setExample_no(String example_no) {
            this.example_no = example_no;
        }

        public String getCorrect_example_id() {
            return correct_example_id;
        }

        public void setCorrect_example_id(String correct_example_id) {
            this.correct_example_id = correct_example_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getExample_type() {
            return example_type;
        }

        public void setExample_type(String example_type) {
            this.example_type = example_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCor_teacher() {
            return cor_teacher;
        }

        public void setCor_teacher(String cor_teacher) {
            this.cor_teacher = cor_teacher;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public String getCompos_content() {
            return compos_content;
        }

        public void setCompos_content(String compos_content) {
            this.compos_content = compos_content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getCompos_title() {
            return compos_title;
        }

        public void setCompos_title(String compos_title) {
            this.compos_title = compos_title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * Returns the stored list reference, not a copy; adding or removing through it changes this
     * response.
     */
    public List<HomeExampleListData> getData() {
        return data;
    }

    public void setData(List<HomeExampleListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
