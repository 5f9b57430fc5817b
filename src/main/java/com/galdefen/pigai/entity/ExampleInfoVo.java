/*
 * Holds one example-essay detail response: a status flag, a remark message and a single
 * ExampleInfoData payload whose fields mirror the JSON keys in the sample kept inside that class.
 * No method here validates or converts anything; each setter stores its argument as given and each
 * getter returns the stored value. Most string fields start as empty text, so their getters return
 * "" rather than null until a setter stores null. The payload itself, its markInfo and pic_list,
 * and the five interaction fields at its end start as null. Both toString methods print every
 * field, nesting the payload's own text inside the outer one.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ExampleInfoVo extends BaseVo {

    /**
     * Java serialization compares this id with the one recorded in a serialized instance of this
     * class; a different value makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 7740923373658841622L;

    /**值为“y”时，获取成功。值为“null”或“n”时，获取失败*/
    private String flag = "";
    /**返回包含数据的字段名json对象*/
    private ExampleInfoData data;
    /**备注说明*/
    private String msg = "";

    /**
     * Returns "" until a setter runs, which is neither of the documented values "y" or "n", so a
     * success check must compare against "y" rather than test for "n".
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Null until setData is called, and a failed response may also leave it null, so callers check
     * it before reading any detail field.
     */
    public ExampleInfoData getData() {
        return data;
    }

    public void setData(ExampleInfoData data) {
        this.data = data;
    }

    /**
     * Defaults to "" and is passed through unchanged from whatever the setter received.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while data is added through its own toString, which
        // prints "null" when no payload was set.
        return "ExampleInfoVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing ExampleInfoVo and, in
     * plain Java, can only be created as outer.new ExampleInfoData().
     */
    public class ExampleInfoData implements Serializable {
        /*
        * {"data":{
        * "example_status":"100",
        * "compos_content":"#圆形阴影重叠1",
        * "compos_title":"@测试数据发布的标题~？",
        * "teacher_name":"",
        * "compos_level":"1",
        * "example_no":"8000000",
        * "compos_genre":"3",
        * "create_time":"42687836",
        * "fraction":100,
        * "content_type":"1",
        * "match_compos":"2",
        * "user_id":"68",
        * "phone":"",
        * "gender":"女",
        * "taacher_pic":"",
        * "markInfo":{"mark_no":"4","cor_content":"没有内容了，这就是内涵啊~","cor_time":"1453898056","example_no":"8000000"},
        * "pic_list":[],
        * "study_section":"3",
        * "study_rank":"2",
        * "match_compos_name":"日记",
        * "compos_genre_name":"区域观察",
        * "proposition_requirement":"%2C%E6%B3%95%E5%9B%BD%E7%8E%AF%E5%A2%83%E5%AF%B9%E6%B9%9B%E6%B0%B4%E6%B2%B3%E6%B0%94%E5%80%99%E7%9A%84%E5%BD%B1%E5%93%8D",
        * "proposition_requirement_pic":""
        * },
        *   "flag":"y",
        *   "msg":""
        * }*/
        /**教师姓名*/
        private String teacher_name = "";
        /**性别*/
        private String gender= "";
        /**头像*/
        private String taacher_pic= "";
        /**学段*/
        private String study_section= "";
        /**年级*/
        private String study_rank= "";
        /**比赛里程碑*/
        private String match_compos_name= "";
        /**作文分类名称*/
        private String compos_genre_name= "";
        /** 作文分类*/
        private String compos_genre= "";
        /**比赛里程碑 里程碑Id*/
        private String match_compos= "";
        /**范文状态*/
        private String example_status= "-1";
        /**手机号*/
        private String phone= "";
        /**用户ID*/
        private String user_id= "";
        /**范文Id*/
        private String example_no= "";
        /**范文内容*/
        private String compos_content= "";
        /**发布时间*/
        private String create_time= "";
        /**内容类型 */
        private String content_type= "";
        /**作文题目*/
        private String compos_title= "";
        /**讲评分*/
        private int fraction= 0;
        /**写作水平*/
        private String compos_level= "";
        /**点评信息*/
        private ExampleMarkInfoVo markInfo;
        /**
         * No initializer here, so this list stays null until setPic_list runs, unlike the list
         * entry type, which starts with an empty ArrayList.
         */
        private List<OrderPicInfo> pic_list;
        /**命题要求*/
        private String proposition_requirement= "";
        /**命题要求图片*/
        private String proposition_requirement_pic= "";
        /*
        *   is_thumb_up":"n"    是否点赞
            "is_collect":"n",   是否收藏
            "view_num":"1",     浏览量
            "thumb_up_num":"2", 点赞量
            "comment_num":"3"   评论量
        *
        * */
        private String is_thumb_up;
        /**
         * These fields and is_thumb_up have no initializer, so they stay null until set, unlike
         * the string fields above that start as "". The sample in the comment above shows them as
         * text such as "n" or "1", not as booleans or numbers.
         */
        private String is_collect;
        private String view_num;
        private String thumb_up_num;
        private String comment_num;

        @Override
        public String toString() {
            // Lists every field in declaration order; fraction is printed without quotes because
            // it is an int, and markInfo and pic_list are printed through their own toString, or
            // as "null" when unset.
            return "ExampleInfoData{" +
                    "teacher_name='" + teacher_name + '\'' +
                    ", gender='" + gender + '\'' +
                    ", taacher_pic='" + taacher_pic + '\'' +
                    ", study_section='" + study_section + '\'' +
                    ", study_rank='" + study_rank + '\'' +
                    ", match_compos_name='" + match_compos_name + '\'' +
                    ", compos_genre_name='" + compos_genre_name + '\'' +
                    ", compos_genre='" + compos_genre + '\'' +
                    ", match_compos='" + match_compos + '\'' +
                    ", example_status='" + example_status + '\'' +
                    ", phone='" + phone + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", example_no='" + example_no + '\'' +
                    ", compos_content='" + compos_content + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", compos_title='" + compos_title + '\'' +
                    ", fraction=" + fraction +
                    ", compos_level='" + compos_level + '\'' +
                    ", markInfo=" + markInfo +
                    ", pic_list=" + pic_list +
                    ", proposition_requirement='" + proposition_requirement + '\'' +
                    ", proposition_requirement_pic='" + proposition_requirement_pic + '\'' +
                    ", is_thumb_up='" + is_thumb_up + '\'' +
                    ", is_collect='" + is_collect + '\'' +
                    ", view_num='" + view_num + '\'' +
                    ", thumb_up_num='" + thumb_up_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    '}';
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        /**
         * The getter keeps the field name exactly as spelled, which is also the key shown in the
         * sample response.
         */
        public String getTaacher_pic() {
            return taacher_pic;
        }

        public void setTaacher_pic(String taacher_pic) {
            this.taacher_pic = taacher_pic;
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
         * Unlike most getters here, this one and the four that follow can return null when the
         * value was never set.
         */
        public String getIs_thumb_up() {
            return is_thumb_up;
        }

        public void setIs_thumb_up(String is_thumb_up) {
            this.is_thumb_up = is_thumb_up;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getThumb_up_num() {
            return thumb_up_num;
        }

        public void setThumb_up_num(String thumb_up_num) {
            this.thumb_up_num = thumb_up_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        /**
         * Kept as text; the sample sends it as a quoted string.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returned exactly as stored; the sample holds a percent-encoded value, and nothing in
         * this class decodes it.
         */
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

        /**
         * Starts as "-1" rather than "", so an unset status can be told apart from an empty one.
         */
        public String getExample_status() {
            return example_status;
        }

        public void setExample_status(String example_status) {
            this.example_status = example_status;
        }

        /**
         * Empty in the sample response; it defaults to "" here as well.
         */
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

        /**
         * Held as a plain string; no parsing into a date or number happens here.
         */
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

        /**
         * Primitive int defaulting to 0; the sample sends it as a bare number, whereas the list
         * entry type stores the same key as a string.
         */
        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }

        public String getCompos_level() {
            return compos_level;
        }

        public void setCompos_level(String compos_level) {
            this.compos_level = compos_level;
        }

        /**
         * Null until set; the nested object carries its own example_no alongside the comment
         * fields.
         */
        public ExampleMarkInfoVo getMarkInfo() {
            return markInfo;
        }

        public void setMarkInfo(ExampleMarkInfoVo markInfo) {
            this.markInfo = markInfo;
        }

        /**
         * Returns the stored list itself, so changes made by a caller also change this payload.
         */
        public List<OrderPicInfo> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<OrderPicInfo> pic_list) {
            this.pic_list = pic_list;
        }
    }

}
