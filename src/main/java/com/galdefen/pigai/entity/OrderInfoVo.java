/*
 * Carries the full detail of one essay correction order in a flag/data/msg envelope: the outer
 * object holds a status flag and message, and the nested OrderInfoData holds the order itself.
 * OrderInfoData gathers student and teacher details, the essay text and requirements, status and
 * payment flags, view and like counts, one MarkInfoVo annotation, and lists of OrderPicInfo and
 * OrderFeeListVo entries. Every accessor is a plain getter or setter with no checks. The two
 * toString overrides build a readable dump by nesting the inner object's string form and each
 * list's element strings.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoVo extends BaseVo{
    private static final long serialVersionUID = -9023332117287893957L;
    private String flag = "";
    /**
     * data starts null, so callers must check getData before use; toString prints "data=null" in
     * that case.
     */
    private OrderInfoData data;
    /**
     * flag and msg start as "", so their getters return an empty string rather than null until a
     * setter replaces them.
     */
    private String msg = "";

    @Override
    public String toString() {
        return "OrderInfoVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Returns the stored OrderInfoData instance itself, so changes made through it show up in this
     * envelope.
     */
    public OrderInfoData getData() {
        return data;
    }

    public void setData(OrderInfoData data) {
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * OrderInfoData is a non-static inner class: code outside OrderInfoVo needs an existing
     * envelope to create one, as in vo.new OrderInfoData(), and each instance keeps a hidden
     * reference to that envelope.
     */
    public class OrderInfoData implements Serializable{
        /**
         * Most fields from here down default to null. Only match_compos_name, compos_genre_name,
         * compos_genre, match_compos, compos_level and user_id start as "". An unset value
         * therefore comes back as null or "" depending on the field.
         */
        private String teacher_name;
        private String after_sale_reamrks;
        private String is_after_sale;
        private String audit_content;
        private String is_comfirm;
        /**
         * teacher_pic, student_pic and proposition_requirement_pic are single strings held apart
         * from pic_list, so filling pic_list does not set them and setting them does not add to
         * pic_list.
         */
        private String teacher_pic;
        private String teacher_gender;  //指导老师性别
        private String proposition_requirement_pic;
        private String student_name;
        private String student_pic;
        private String gender;  //学生性别
        private String match_compos_name  = "";
        private String compos_genre_name  = "";
        private String compos_genre  = "";
        private String match_compos  = "";
        private String study_rank;
        /**
         * fraction and study_rank are strings, so sorting or arithmetic must parse them first, and
         * a null value, the default here, makes Integer.parseInt throw NumberFormatException.
         */
        private String fraction;
        /**
         * markInfo holds a single MarkInfoVo, not a list, and stays null until setMarkInfo is
         * called, even though that object's own fields default to "".
         */
        private MarkInfoVo markInfo;
        private String compos_level = "";
        private String cor_type;
        private String compos_type;
        /**
         * The is_ fields (is_urgent, is_open, is_pay, is_comfirm, is_after_sale, is_thumb_up,
         * is_collect) are strings rather than booleans, so callers compare text values and must
         * allow for null, which is the default for each of them.
         */
        private String is_urgent;
        private String is_open;
        private String is_pay;
        /**
         * compos_fee is a string here, while each OrderFeeListVo in feeList carries its own float
         * fee_amount; nothing in this class ties the two together or checks that they agree.
         */
        private String compos_fee;
        /**
         * order_status is a free string with no set of allowed values defined in this class, so
         * whatever the setter receives is kept as is.
         */
        private String order_status;
        private String study_section;
        private String content_type;
        /**
         * create_time is a string, not a date type, so comparing two orders by time depends on the
         * text format the value arrives in.
         */
        private String create_time;
        /**
         * phone and compos_content are included in toString along with every other field, so any
         * log of this object carries the phone value and the full essay text.
         */
        private String phone;
        private String user_id = "";
        private String compos_content;
        private String marking_requirement;
        private String order_no;
        private String proposition_requirement;
        private String cor_teacher;
        private String compos_title;
        /**
         * pic_list and feeList default to null rather than empty lists, so loops over
         * getPic_list() or getFeeList() need a null check first.
         */
        private List<OrderPicInfo> pic_list;
        private List<OrderFeeListVo> feeList;

        private String is_thumb_up;
        private String is_collect;

        /**
         * The three counters are strings, so updating one means parsing, changing and writing
         * back; for example, "12" is parsed to 12, incremented to 13, and stored as "13" through
         * setThumb_up_num.
         */
        private String thumb_up_num;//点赞数
        private String view_num;//浏览数
        private String comment_num;//评论数

        /**
         * Prints all 44 fields, though not in declaration order: is_comfirm and is_after_sale
         * follow is_pay, and proposition_requirement_pic follows proposition_requirement. Null
         * strings print as 'null' and empty ones as '', so a new instance shows
         * teacher_name='null' but user_id=''. markInfo, pic_list and feeList print through their
         * own toString.
         */
        @Override
        public String toString() {
            return "OrderInfoData{" +
                    "teacher_name='" + teacher_name + '\'' +
                    ", teacher_pic='" + teacher_pic + '\'' +
                    ", teacher_gender='" + teacher_gender + '\'' +
                    ", student_name='" + student_name + '\'' +
                    ", student_pic='" + student_pic + '\'' +
                    ", gender='" + gender + '\'' +
                    ", match_compos_name='" + match_compos_name + '\'' +
                    ", compos_genre_name='" + compos_genre_name + '\'' +
                    ", compos_genre='" + compos_genre + '\'' +
                    ", match_compos='" + match_compos + '\'' +
                    ", study_rank='" + study_rank + '\'' +
                    ", fraction='" + fraction + '\'' +
                    ", markInfo=" + markInfo +
                    ", compos_level='" + compos_level + '\'' +
                    ", cor_type='" + cor_type + '\'' +
                    ", compos_type='" + compos_type + '\'' +
                    ", is_urgent='" + is_urgent + '\'' +
                    ", is_open='" + is_open + '\'' +
                    ", is_pay='" + is_pay + '\'' +
                    ", is_comfirm='" + is_comfirm + '\'' +
                    ", is_after_sale='" + is_after_sale + '\'' +
                    ", after_sale_reamrks='" + after_sale_reamrks + '\'' +
                    ", compos_fee='" + compos_fee + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", audit_content='" + audit_content + '\'' +
                    ", study_section='" + study_section + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", phone='" + phone + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", compos_content='" + compos_content + '\'' +
                    ", marking_requirement='" + marking_requirement + '\'' +
                    ", order_no='" + order_no + '\'' +
                    ", proposition_requirement='" + proposition_requirement + '\'' +
                    ", proposition_requirement_pic='" + proposition_requirement_pic + '\'' +
                    ", cor_teacher='" + cor_teacher + '\'' +
                    ", compos_title='" + compos_title + '\'' +
                    ", pic_list=" + pic_list +
                    ", feeList=" + feeList +
                    ", is_thumb_up='" + is_thumb_up + '\'' +
                    ", is_collect='" + is_collect + '\'' +
                    ", view_num='" + view_num + '\'' +
                    ", thumb_up_num='" + thumb_up_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    '}';
        }

        /**
         * Every accessor from here down just reads or replaces one field; none trims, validates or
         * converts its value, and each setter accepts null.
         */
        public String getTeacher_pic() {
            return teacher_pic;
        }

        public void setTeacher_pic(String teacher_pic) {
            this.teacher_pic = teacher_pic;
        }

        public String getTeacher_gender() {
            return teacher_gender;
        }

        public void setTeacher_gender(String teacher_gender) {
            this.teacher_gender = teacher_gender;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAfter_sale_reamrks() {
            return after_sale_reamrks;
        }

        public void setAfter_sale_reamrks(String after_sale_reamrks) {
            this.after_sale_reamrks = after_sale_reamrks;
        }

        public String getIs_after_sale() {
            return is_after_sale;
        }

        public void setIs_after_sale(String is_after_sale) {
            this.is_after_sale = is_after_sale;
        }

        public String getAudit_content() {
            return audit_content;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public String getIs_comfirm() {
            return is_comfirm;
        }

        public void setIs_comfirm(String is_comfirm) {
            this.is_comfirm = is_comfirm;
        }

        public String getProposition_requirement_pic() {
            return proposition_requirement_pic;
        }

        public void setProposition_requirement_pic(String proposition_requirement_pic) {
            this.proposition_requirement_pic = proposition_requirement_pic;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getStudent_pic() {
            return student_pic;
        }

        public void setStudent_pic(String student_pic) {
            this.student_pic = student_pic;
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

        public String getStudy_rank() {
            return study_rank;
        }

        public void setStudy_rank(String study_rank) {
            this.study_rank = study_rank;
        }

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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        /**
         * Returns the stored object itself, so setting fields on the result edits this order's
         * annotation directly.
         */
        public MarkInfoVo getMarkInfo() {
            return markInfo;
        }

        public void setMarkInfo(MarkInfoVo markInfo) {
            this.markInfo = markInfo;
        }

        public String getCompos_level() {
            return compos_level;
        }

        public void setCompos_level(String compos_level) {
            this.compos_level = compos_level;
        }

        public String getCor_type() {
            return cor_type;
        }

        public void setCor_type(String cor_type) {
            this.cor_type = cor_type;
        }

        public String getCompos_type() {
            return compos_type;
        }

        public void setCompos_type(String compos_type) {
            this.compos_type = compos_type;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getCompos_fee() {
            return compos_fee;
        }

        public void setCompos_fee(String compos_fee) {
            this.compos_fee = compos_fee;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getStudy_section() {
            return study_section;
        }

        public void setStudy_section(String study_section) {
            this.study_section = study_section;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompos_content() {
            return compos_content;
        }

        public void setCompos_content(String compos_content) {
            this.compos_content = compos_content;
        }

        public String getMarking_requirement() {
            return marking_requirement;
        }

        public void setMarking_requirement(String marking_requirement) {
            this.marking_requirement = marking_requirement;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProposition_requirement() {
            return proposition_requirement;
        }

        public void setProposition_requirement(String proposition_requirement) {
            this.proposition_requirement = proposition_requirement;
        }

        public String getCor_teacher() {
            return cor_teacher;
        }

        public void setCor_teacher(String cor_teacher) {
            this.cor_teacher = cor_teacher;
        }

        public String getCompos_title() {
            return compos_title;
        }

        public void setCompos_title(String compos_title) {
            this.compos_title = compos_title;
        }

        /**
         * The list getters and setters pass the list reference straight through without copying,
         * so a list handed to setPic_list or setFeeList and later changed by the caller changes
         * this order too.
         */
        public List<OrderPicInfo> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<OrderPicInfo> pic_list) {
            this.pic_list = pic_list;
        }

        public List<OrderFeeListVo> getFeeList() {
            return feeList;
        }

        public void setFeeList(List<OrderFeeListVo> feeList) {
            this.feeList = feeList;
        }


    }

}
