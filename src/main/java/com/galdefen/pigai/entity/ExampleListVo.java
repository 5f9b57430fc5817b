/*
 * Holds one example-essay list response: a status flag, a remark message and a list of
 * ExampleListData entries, one per essay, whose fields mirror the JSON sample kept inside that
 * class. The list is null until set, and its documentation says a response without data also
 * leaves it null. Every entry field starts as "" except example_status, which starts as "-1", and
 * pic_list, which starts as an empty list. Accessors store and return values unchanged, and
 * toString prints the whole tree.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExampleListVo extends BaseVo {

    /**
     * This value is the same as the one in ExampleInfoVo. Java serialization checks each class's
     * id only against serialized data of that same class, so the shared value links nothing.
     */
    private static final long serialVersionUID = 7740923373658841622L;

    /**值为“y”时，获取成功。值为“null”或“n”时，获取失败*/
    private String flag = "";
    /**返回包含数据的字段名json对象|无数据时返回null*/
    private List<ExampleListData> data;
    /**备注说明*/
    private String msg = "";

    @Override
    public String toString() {
        // The data list is printed through List.toString, which calls each entry's toString, or as
        // "null" when no list was set.
        return "ExampleListVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Null both before setData and, per the field note, when the server has no entries, so callers
     * check for null before iterating.
     */
    public List<ExampleListData> getData() {
        return data;
    }

    public void setData(List<ExampleListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class: each entry needs an enclosing ExampleListVo and, in plain Java, is
     * created as outer.new ExampleListData().
     */
    public class ExampleListData implements Serializable {
        /*
        * {"flag":"y","data":[
        {"study_section":"3",   学段
        “study_rank”,9，//年级
        “match_compos_name”,“测试数据”，// 作文分类
        "compos_genre_name":“普通作文”，//作文分类名称
        “example_status”:”-1"，//状态
        “phone”:””，//电话
        "example_no":"2000017"，//范文Id
        "compos_content":"#图文字数50#测试数据",//范文内容
        "create_time":"2016-01-28 10:56:56",//创建时间
        "content_type":"4",//内容类型
        "compos_title":"测试数据发布的标题",//作文题目
        "fraction":"100",//讲评分
        "proposition_requirement":"",   命题要求
        "proposition_requirement_pic":"",   命题要求图片
        *
        * "pic_list":[
        { "resource_order": "1",资源顺序
        "resource_adress": "" }，资源地址（相对路径）
        {
        "resource_order": "2",
        "resource_adress": ""
        }
        ]*/
        private String study_section = "";
        private String study_rank = "";
        private String match_compos_name = "";
        private String compos_genre_name = "";
        /**
         * Has no key in the sample above but is still printed by toString and exposed through
         * accessors.
         */
        private String match_compos = "";
        /**
         * Defaults to "-1" so an entry without a status differs from one with an empty status.
         */
        private String example_status = "-1";
        private String phone = "";
        private String example_no = "";
        private String compos_content = "";
        /**
         * Plain text; the sample shows a formatted date-time string, and no parsing happens here.
         */
        private String create_time = "";
        private String content_type = "";
        private String compos_title = "";
        /**
         * Kept as a string here because the list sample quotes the value, whereas the detail
         * payload stores it as an int.
         */
        private String fraction = "";
        /**命题要求*/
        private String proposition_requirement = "";
        /**命题要求图片*/
        private String proposition_requirement_pic = "";
        /**作文分类*/
        private String compos_genre = "";
        /**审核说明*/
        private String audit_content = "";

        /**
         * Starts as an empty ArrayList, so getPic_list returns a list even when the response had
         * no pictures, unless a setter stores null.
         */
        private List<OrderPicInfo> pic_list = new ArrayList<>();

        @Override
        public String toString() {
            // Prints fields in declaration order, with pic_list last through List.toString.
            return "ExampleListData{" +
                    "study_section='" + study_section + '\'' +
                    ", study_rank='" + study_rank + '\'' +
                    ", match_compos_name='" + match_compos_name + '\'' +
                    ", compos_genre_name='" + compos_genre_name + '\'' +
                    ", match_compos='" + match_compos + '\'' +
                    ", example_status='" + example_status + '\'' +
                    ", phone='" + phone + '\'' +
                    ", example_no='" + example_no + '\'' +
                    ", compos_content='" + compos_content + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", compos_title='" + compos_title + '\'' +
                    ", fraction='" + fraction + '\'' +
                    ", proposition_requirement='" + proposition_requirement + '\'' +
                    ", proposition_requirement_pic='" + proposition_requirement_pic + '\'' +
                    ", compos_genre='" + compos_genre + '\'' +
                    ", audit_content='" + audit_content + '\'' +
                    ", pic_list=" + pic_list +
                    '}';
        }

        /**
         * Exists only on list entries; the detail payload has no such field.
         */
        public String getAudit_content() {
            return audit_content;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public String getStudy_section() {
            return study_section;
        }

        public void setStudy_section(String study_section) {
            this.study_section = study_section;
        }

        public String getStudy_rank() {
            return study_rank;
        }

        public void setStudy_rank(String study_rank) {
            this.study_rank = study_rank;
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

        public String getMatch_compos() {
            return match_compos;
        }

        public void setMatch_compos(String match_compos) {
            this.match_compos = match_compos;
        }

        public String getExample_status() {
            return example_status;
        }

        public void setExample_status(String example_status) {
            this.example_status = example_status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getFraction() {
            return fraction;
        }

        /**
         * Stores the text as given; no check that it holds a number.
         */
        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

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

        public String getCompos_genre() {
            return compos_genre;
        }

        public void setCompos_genre(String compos_genre) {
            this.compos_genre = compos_genre;
        }

        public List<OrderPicInfo> getPic_list() {
            return pic_list;
        }

        /**
         * Replaces the default empty list outright, so passing null makes getPic_list return null.
         */
        public void setPic_list(List<OrderPicInfo> pic_list) {
            this.pic_list = pic_list;
        }
    }
}
