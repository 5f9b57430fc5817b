/*
 * Models the response to creating an example entry: flag and msg strings plus a single
 * CreateExampleInfoData record whose eight string fields all default to "". The record is a
 * non-static inner class, so it is tied to an outer instance. toString on the outer object embeds
 * the record's own toString.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 类描述：创建示例单参数
 * 备注消息：创建示例单参数
 */
public class CreateExampleInfoVo extends BaseVo {

    /**
     * Changing this value breaks deserialization of instances that were serialized under the old
     * value.
     */
    private static final long serialVersionUID = 7740923373658841622L;

    private String flag = "";
    private String msg = "";
    /**
     * A single record, not a list; it is null until setData runs, so getData can return null.
     */
    private CreateExampleInfoData data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public CreateExampleInfoData getData() {
        return data;
    }

    public void setData(CreateExampleInfoData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * A null data prints as "null"; otherwise the nested record's toString supplies the field
     * dump.
     */
    @Override
    public String toString() {
        return "ExampleInfoVo{"
                + "flag='" + flag + '\'' + ", data=" + data + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * Non-static and Serializable, so serializing it also writes the enclosing CreateExampleInfoVo
     * through the implicit outer reference; construct it through an outer instance.
     */
    public class CreateExampleInfoData implements Serializable {
        /**
         * Separate from the outer class's ID, this pins the record's own serialized form.
         */
        private static final long serialVersionUID = -4588752719642073732L;
        /**命题要求*/
        private String proposition_requirement = "";
        /**命题要求图片*/
        private String proposition_requirement_pic = "";
        /** 作文题目**/
        private String compos_title = "";
        /** 用户id */
        private String user_id = "";
        /** 内容类型*/
        private String content_type = "";
        /** 作文体裁 */
        private String compos_genre = "";
        /** 作文内容 */
        private String compos_content = "";
        /** 示例编号 */
        private String example_no = "";

        public String getProposition_requirement() {
            return proposition_requirement;
        }

        public void setProposition_requirement(String proposition_requirement) {
            this.proposition_requirement = proposition_requirement;
        }

        public String getProposition_requirement_pic() {
            return proposition_requirement_pic;
        }

        public void setProposition_requirement_pic(String proposition_requirement_pic) {
            this.proposition_requirement_pic = proposition_requirement_pic;
        }

        public String getCompos_title() {
            return compos_title;
        }

        public void setCompos_title(String compos_title) {
            this.compos_title = compos_title;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Like the other setters here, accepts null and replaces the "" default, so the matching
         * getter can then return null.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getCompos_genre() {
            return compos_genre;
        }

        public void setCompos_genre(String compos_genre) {
            this.compos_genre = compos_genre;
        }

        public String getExample_no() {
            return example_no;
        }

        public void setExample_no(String example_no) {
            this.example_no = example_no;
        }

        public String getCompos_content() {
            return compos_content;
        }

        public void setCompos_content(String compos_content) {
            this.compos_content = compos_content;
        }

        /**
         * Prints all eight fields in declaration order, each in single quotes, so empty values
         * appear as ''.
         */
        @Override
        public String toString() {
            return "CreateExampleInfoData{"
                    + "proposition_requirement='" + proposition_requirement + '\'' + ", proposition_requirement_pic='"
                    + proposition_requirement_pic + '\''
                    + ", compos_title='" + compos_title + '\'' + ", user_id='" + user_id + '\''
                    + ", content_type='" + content_type + '\'' + ", compos_genre='" + compos_genre + '\''
                    + ", compos_content='" + compos_content + '\'' + ", example_no='" + example_no + '\'' + '}';
        }
    }
}
