/*
 * Holds one list response of teacher evaluations: flag and msg strings plus a list of
 * JudgeListData entries. Each entry has the evaluation or reply text, the author's name and
 * picture, a rating and a time. String fields default to "" and the list to null. The entry class
 * is non-static, so building one by hand needs an enclosing instance, as in vo.new
 * JudgeListData().
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class JudgeListVo extends BaseVo {
    /**
     * 教师评价列表
     */
    private static final long serialVersionUID = -3366613860306795474L;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setData; callers must treat null and an empty list as separate cases.
     */
    private List<JudgeListData> data;


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // data is printed without quotes, as in HomeExampleListVo.
        return "JudgeListVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<JudgeListData> getData() {
        return data;
    }

    public void setData(List<JudgeListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class JudgeListData implements Serializable{

        private String evaluation_content = "";// 	String	评价内容
        private String id = "";
        private String user_name = "";// 	String	用户姓名
        private String cor_type = "";
        private String create_time = "";//	String	创建时间
        private String reply_content = "";//		回复内容
        /**
         * The type code is text, "1" or "2" per the trailing comment; the default "" matches
         * neither, so an unset entry falls through both checks.
         */
        private String content_type = "";//		1点评 2回复
        /**
         * The rating is a string; numeric use needs parsing, and the default "" makes
         * Integer.parseInt throw, so guard empty values.
         */
        private String star_level_score = "";//	评分 5分制
        private String user_pic = "";//	用户头像

        @Override
        public String toString() {
            // Prints all nine fields in declaration order, each in single quotes.
            return "JudgeListData{" +
                    "evaluation_content='" + evaluation_content + '\'' +
                    ", id='" + id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", cor_type='" + cor_type + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", reply_content='" + reply_content + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", star_level_score='" + star_level_score + '\'' +
                    ", user_pic='" + user_pic + '\'' +
                    '}';
        }

        public String getEvaluation_content() {
            return evaluation_content;
        }

        public void setEvaluation_content(String evaluation_content) {
            this.evaluation_content = evaluation_content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCor_type() {
            return cor_type;
        }

        public void setCor_type(String cor_type) {
            this.cor_type = cor_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getStar_level_score() {
            return star_level_score;
        }

        public void setStar_level_score(String star_level_score) {
            this.star_level_score = star_level_score;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }
    }
}
