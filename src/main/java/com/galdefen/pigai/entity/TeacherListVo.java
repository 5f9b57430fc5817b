/*
 * Holds a flag string, a msg string and a list of nested records, each describing an account with
 * profile, order-count, price, audit and selection values. TeacherListVo wraps the list, and
 * TeacherListData carries each record through one plain getter and setter per field, with no
 * checks or conversion. Strings start empty, ints at 0 and the selection flag at false, so getters
 * on a fresh record return no nulls until a setter is handed one. The outer toString nests each
 * record's dump inside the list's dump.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class TeacherListVo extends BaseVo {

    private static final long serialVersionUID = 2301062877469811030L;

    /**
     * flag and msg start as empty strings while data starts as null, so a vo that was never filled
     * prints flag='', data=null, msg=''.
     */
    private String flag="";


    /**
     * This method reads data and msg, which are declared further down. Java resolves instance
     * fields by name wherever they appear in the class, so the order does no harm. A null list
     * prints as null, and a filled one prints in the List's bracketed form.
     */
    @Override
    public String toString() {
        return "TeacherListVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * setData stores the list by reference without copying, so later changes to the caller's list
     * show up here too.
     */
    private List<TeacherListData> data;
    private String msg="";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<TeacherListData> getData() {
        return data;
    }

    public void setData(List<TeacherListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class: each instance is bound to an enclosing TeacherListVo and is created
     * outside it with vo.new TeacherListData(). Compared with SearchResultTeaChildData it adds
     * is_collect, specialty_teache and match_price_switch, and it holds the three prices as
     * Strings instead of ints.
     */
    public class TeacherListData implements Serializable{

        private static final long serialVersionUID = 3010556860656845590L;

        /**
         * String fields default to the empty string, so display and comparison code can skip null
         * checks on a fresh record. The setters store null unchanged if given it.
         */
        private String phone = "";
        private String user_id = "";
        private String password = "";
        private int user_type = 0;
        /**
         * Defaults to 无 rather than an empty string, so a record with no name set still shows a
         * visible value and fails an isEmpty() test.
         */
        private String user_name = "无";
        private String nickname = "";
        private String gender = "";
        private String header_pic = "";
        /**
         * Ints default to 0, so to callers a value that was never set looks the same as a real
         * zero.
         */
        private int study_section = 0;
        private int grade = 0;
        private String QQ = "";
        private String email = "";
        private String school_area = "";
        private String school_name = "";
        private String adress = "";
        private String personal_profile = "";
        private String create_time = "";
        private int info_is_fin = 0;
        private int order_count = 0;
        private int order_count_day = 0;
        private int is_accept = 0;
        /**
         * Stored as an int rather than a boolean, so it defaults to 0 and the setter accepts any
         * int without checking.
         */
        private int is_collect = 0;                 //是否被收藏
        private String estimated_time = "";
        private int estimated_count_day = 0;
        /**
         * Unlike the int prices of SearchResultTeaChildData, these are text, so arithmetic needs a
         * parse first. For example, Integer.parseInt("25") gives 25, but the empty default throws
         * NumberFormatException.
         */
        private String simple_price ="";
        private String complex_price = "";
        private String match_price = "";      //匹配订单价格

        private String audit_status = "";
        private String audit_content = "";

        /**
         * Free text with no format check, copied in and out unchanged by its accessors.
         */
        private String specialty_teache = "";

        /**
         * The accessors isChoosed() and setChoosed() make this a JavaBeans property called
         * choosed, not isChoosed. This matters to any code that looks properties up by accessor
         * name.
         */
        private boolean isChoosed = false;

        private String acquired_title = "";//获得的称号
        /**
         * Kept as text, so sorting records by it compares characters: "10" sorts before "9" unless
         * both are parsed to numbers first.
         */
        private String star_level_score = ""; //星级分数

        /**
         * Stored as free text, so the empty default is a further state beyond whatever values
         * callers use for on and off.
         */
        private String match_price_switch ="";  //老师的匹配订单开关

        @Override
        public String toString() {
            // Quotes string values and leaves numbers and the flag bare, for example user_name='无'
            // next to grade=0, and a null string shows as 'null'. Every instance field appears,
            // with specialty_teache moved to the end.
            return "TeacherListData{" +
                    "phone='" + phone + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", password='" + password + '\'' +
                    ", user_type=" + user_type +
                    ", user_name='" + user_name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", header_pic='" + header_pic + '\'' +
                    ", study_section=" + study_section +
                    ", grade=" + grade +
                    ", QQ='" + QQ + '\'' +
                    ", email='" + email + '\'' +
                    ", school_area='" + school_area + '\'' +
                    ", school_name='" + school_name + '\'' +
                    ", adress='" + adress + '\'' +
                    ", personal_profile='" + personal_profile + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", info_is_fin=" + info_is_fin +
                    ", order_count=" + order_count +
                    ", order_count_day=" + order_count_day +
                    ", is_accept=" + is_accept +
                    ", is_collect=" + is_collect +
                    ", estimated_time='" + estimated_time + '\'' +
                    ", estimated_count_day=" + estimated_count_day +
                    ", simple_price='" + simple_price + '\'' +
                    ", complex_price='" + complex_price + '\'' +
                    ", match_price='" + match_price + '\'' +
                    ", audit_status='" + audit_status + '\'' +
                    ", audit_content='" + audit_content + '\'' +
                    ", isChoosed=" + isChoosed +
                    ", acquired_title='" + acquired_title + '\'' +
                    ", star_level_score='" + star_level_score + '\'' +
                    ", match_price_switch='" + match_price_switch + '\'' +
                    ", specialty_teache='" + specialty_teache + '\'' +
                    '}';
        }

        public String getMatch_price_switch() {
            return match_price_switch;
        }

        public void setMatch_price_switch(String match_price_switch) {
            this.match_price_switch = match_price_switch;
        }

        public String getSpecialty_teache() {
            return specialty_teache;
        }

        public void setSpecialty_teache(String specialty_teache) {
            this.specialty_teache = specialty_teache;
        }

        public String getSimple_price() {
            return simple_price;
        }

        public void setSimple_price(String simple_price) {
            this.simple_price = simple_price;
        }

        public String getComplex_price() {
            return complex_price;
        }

        public void setComplex_price(String complex_price) {
            this.complex_price = complex_price;
        }

        public String getMatch_price() {
            return match_price;
        }

        public void setMatch_price(String match_price) {
            this.match_price = match_price;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getAcquired_title() {
            return acquired_title;
        }

        public void setAcquired_title(String acquired_title) {
            this.acquired_title = acquired_title;
        }

        public String getStar_level_score() {
            return star_level_score;
        }

        public void setStar_level_score(String star_level_score) {
            this.star_level_score = star_level_score;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public void setHeader_pic(String header_pic) {
            this.header_pic = header_pic;
        }

        public int getStudy_section() {
            return study_section;
        }

        public void setStudy_section(int study_section) {
            this.study_section = study_section;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSchool_area() {
            return school_area;
        }

        public void setSchool_area(String school_area) {
            this.school_area = school_area;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getPersonal_profile() {
            return personal_profile;
        }

        public void setPersonal_profile(String personal_profile) {
            this.personal_profile = personal_profile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getInfo_is_fin() {
            return info_is_fin;
        }

        public void setInfo_is_fin(int info_is_fin) {
            this.info_is_fin = info_is_fin;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getOrder_count_day() {
            return order_count_day;
        }

        public void setOrder_count_day(int order_count_day) {
            this.order_count_day = order_count_day;
        }

        public int getIs_accept() {
            return is_accept;
        }

        public void setIs_accept(int is_accept) {
            this.is_accept = is_accept;
        }

        public String getEstimated_time() {
            return estimated_time;
        }

        public void setEstimated_time(String estimated_time) {
            this.estimated_time = estimated_time;
        }

        public int getEstimated_count_day() {
            return estimated_count_day;
        }

        public void setEstimated_count_day(int estimated_count_day) {
            this.estimated_count_day = estimated_count_day;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getAudit_content() {
            return audit_content;
        }

        public void setAudit_content(String audit_content) {
            this.audit_content = audit_content;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        /**
         * The parameter is named choosed, which differs from the field isChoosed, so the bare
         * assignment reaches the field without a this. qualifier.
         */
        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }
    }
}
