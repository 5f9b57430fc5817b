/*
 * Carries one nested record of counts, prices, switches and audit values, alongside a flag string
 * and a msg string. The outer class holds the record, and both classes expose plain getters and
 * setters that store exactly what they are given. Every nested value is a String, counts and
 * prices included, so callers must convert before doing arithmetic.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 教师协议设置的数据实体类
 */

public class TeacherCorSetVo extends BaseVo{

    private static final long serialVersionUID = -4341299276545771129L;

    private String flag="";

    /**
     * There is no default here, so getData() is null until setData runs, while flag and msg start
     * as empty strings. Code that reads data must check for null first.
     */
    private TeacherCorSetData data;

    private String msg="";

    @Override
    public String toString() {
        // A null data prints as data=null. Otherwise the nested record's own dump is embedded
        // between the quoted flag and msg.
        return "TeacherCorSetVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public TeacherCorSetData getData() {
        return data;
    }

    public void setData(TeacherCorSetData data) {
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
     * Non-static inner class: each instance belongs to an enclosing TeacherCorSetVo and is created
     * elsewhere as vo.new TeacherCorSetData().
     */
    public class TeacherCorSetData implements Serializable{
        private static final long serialVersionUID = -500310931860098334L;
        private String phone="";

        private String user_id="";
        /**
         * Numbers are held as text. For example, Integer.parseInt("3") gives 3, but the empty
         * default makes it throw NumberFormatException, so callers must treat an empty value as
         * missing before parsing.
         */
        private String order_count="";
        private String order_count_day="";
        /**
         * This is the only field with a non-empty default. A record nobody filled in reports "0"
         * here but empty strings everywhere else.
         */
        private String is_accept="0";
        private String estimated_time="";
        private String estimated_count_day="";
        private String simple_price="";
        private String complex_price="";


        /**
         * This is text here, as in TeacherListData, but an int in SearchResultTeaChildData, so
         * copying between these types needs a conversion.
         */
        private String match_price="";

        private String audit_status="";
        private String audit_content="";

        private String match_price_switch="";

        @Override
        public String toString() {
            // Lists all thirteen fields, though not in declaration order: user_id follows
            // order_count, and audit_status comes last.
            return "TeacherCorSetData{" +
                    "phone='" + phone + '\'' +
                    ", order_count='" + order_count + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", order_count_day='" + order_count_day + '\'' +
                    ", is_accept='" + is_accept + '\'' +
                    ", estimated_time='" + estimated_time + '\'' +
                    ", estimated_count_day='" + estimated_count_day + '\'' +
                    ", simple_price='" + simple_price + '\'' +
                    ", complex_price='" + complex_price + '\'' +
                    ", match_price='" + match_price + '\'' +
                    ", audit_content='" + audit_content + '\'' +
                    ", match_price_switch='" + match_price_switch + '\'' +
                    ", audit_status='" + audit_status + '\'' +
                    '}';
        }

        public String getMatch_price_switch() {
            return match_price_switch;
        }

        public void setMatch_price_switch(String match_price_switch) {
            this.match_price_switch = match_price_switch;
        }

        public String getMatch_price() {
            return match_price;
        }

        public void setMatch_price(String match_price) {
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

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getOrder_count_day() {
            return order_count_day;
        }

        public void setOrder_count_day(String order_count_day) {
            this.order_count_day = order_count_day;
        }

        public String getIs_accept() {
            return is_accept;
        }

        public void setIs_accept(String is_accept) {
            this.is_accept = is_accept;
        }

        public String getEstimated_time() {
            return estimated_time;
        }

        public void setEstimated_time(String estimated_time) {
            this.estimated_time = estimated_time;
        }

        public String getEstimated_count_day() {
            return estimated_count_day;
        }

        public void setEstimated_count_day(String estimated_count_day) {
            this.estimated_count_day = estimated_count_day;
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
    }
}
