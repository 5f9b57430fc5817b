/*
 * Holds a list of nested records, each a flat set of account, profile, order-count, price and
 * audit values plus one selection flag. SearchResultTeaData only wraps the list. The nested class
 * carries the values and has one plain getter and setter per field, with no checks or conversion.
 * Strings start empty, ints at 0 and the flag at false, so getters on a freshly built record
 * return no nulls until null is stored into a field. The outer toString embeds the list, which in
 * turn embeds each record's own dump.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class SearchResultTeaData extends BaseVo {

    private static final long serialVersionUID = 8325012257100318801L;

    /**
     * No initializer, unlike the nested record's fields, so getData() returns null until setData
     * runs and any loop over it must check first. The list is stored by reference, so later
     * changes to the caller's list show through this object.
     */
    private List<SearchResultTeaChildData> data;

    @Override
    public String toString() {
        // String concatenation turns a null list into the text null. A filled standard List prints
        // in its bracketed form, such as [first, second], with each element's toString inside.
        return "SearchResultTeaData{" +
                "data=" + data +
                '}';
    }

    public List<SearchResultTeaChildData> getData() {
        return data;
    }

    public void setData(List<SearchResultTeaChildData> data) {
        this.data = data;
    }


    /**
     * Non-static inner class: each instance is tied to an enclosing SearchResultTeaData and,
     * outside it, is created with outer.new SearchResultTeaChildData(). Compared with
     * TeacherListVo.TeacherListData it has no is_collect, specialty_teache or match_price_switch,
     * and it keeps the three prices as int rather than String.
     */
    public class SearchResultTeaChildData implements Serializable {
        private static final long serialVersionUID = 3010556860656845590L;

        /**
         * String fields start as empty strings rather than null, so a record built without data
         * can be printed and compared without null checks. The setters below store whatever they
         * are given, null included, so this holds only until one is handed null.
         */
        private String phone = "";
        private String user_id = "";
        private String password = "";
        private int user_type = 0;
        /**
         * This is the only field with a non-empty default. A record whose name was never set
         * reports 无, so an isEmpty() test will not catch it.
         */
        private String user_name = "无";
        private String nickname = "";
        private String gender = "";
        private String header_pic = "";
        /**
         * Int fields default to 0, so a value that was never set cannot be told apart from a real
         * 0.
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
        private String estimated_time = "";
        private int estimated_count_day = 0;
        /**
         * Prices are whole ints here, so a fractional amount cannot be stored. TeacherListData
         * holds the same three prices as Strings, so copying between the two needs
         * Integer.parseInt one way and String.valueOf the other.
         */
        private int simple_price = 0;
        private int complex_price = 0;
        private int match_price = 0;      //匹配订单价格

        private String audit_status = "";
        private String audit_content = "";


        /**
         * The accessors for this field are isChoosed() and setChoosed(). Under JavaBeans naming,
         * that pair describes a property called choosed, while the field itself is named
         * isChoosed.
         */
        private boolean isChoosed = false;

        private String acquired_title = "";//获得的称号
        /**
         * The score is kept as text, so ordering or arithmetic needs a parse first.
         * Double.parseDouble on the empty default throws NumberFormatException, so an empty value
         * has to be treated as missing before parsing.
         */
        private String star_level_score = ""; //星级分数

        @Override
        public String toString() {
            // String values are wrapped in single quotes and numbers and the flag are printed
            // bare. For example, an untouched record shows phone='' and grade=0, and a string set
            // to null shows as 'null'. Every instance field of the record appears.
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
                    ", estimated_time='" + estimated_time + '\'' +
                    ", estimated_count_day=" + estimated_count_day +
                    ", simple_price=" + simple_price +
                    ", complex_price=" + complex_price +
                    ", match_price=" + match_price +
                    ", audit_status='" + audit_status + '\'' +
                    ", audit_content='" + audit_content + '\'' +
                    ", isChoosed=" + isChoosed +
                    ", acquired_title='" + acquired_title + '\'' +
                    ", star_level_score='" + star_level_score + '\'' +
                    '}';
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

        public int getMatch_price() {
            return match_price;
        }

        public void setMatch_price(int match_price) {
            this.match_price = match_price;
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

        public int getSimple_price() {
            return simple_price;
        }

        public void setSimple_price(int simple_price) {
            this.simple_price = simple_price;
        }

        public int getComplex_price() {
            return complex_price;
        }

        public void setComplex_price(int complex_price) {
            this.complex_price = complex_price;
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
