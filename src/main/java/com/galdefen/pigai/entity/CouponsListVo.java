/*
 * Represents a coupon-list response: flag and msg strings plus a list of CouponsListData records,
 * each describing one coupon with every attribute, from limits and amounts to states, dates and
 * counts, held as a string. Record fields start as empty strings, so an absent value reads as ""
 * rather than null, while the outer data list stays null until setData runs. Each record is a
 * non-static inner class that implements Serializable, and the toString methods nest, so printing
 * the outer object prints every coupon.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 类 描述：获取优惠券
 * 备注消息：获取优惠券
 */
public class CouponsListVo extends BaseVo{

    private static final long serialVersionUID = 7740923373658841622L;

    /**
     * These are plain strings with empty defaults, so any success check made on them has to be a
     * string comparison.
     */
    private String flag = "";
    private String msg = "";
    /**
     * Has no default, so an object whose list was never set returns null from getData; check for
     * null before iterating.
     */
    private List<CouponsListData> data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<CouponsListData> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<CouponsListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * List elements print through CouponsListData.toString, giving one full field dump per coupon.
     */
    @Override
    public String toString() {
        return "CouponsListVo{"
                + "flag='" + flag + '\'' + ", data=" + data
                + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * As a non-static inner class it carries a hidden reference to its CouponsListVo, which Java
     * serialization writes along with the record; it can only be constructed from an outer
     * instance.
     */
    public class CouponsListData implements Serializable {

        /**
         * Pins the serialized form of a record; changing it makes previously serialized records
         * fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 947938635364145085L;

        /** 面值限制 */
        private String denomination_value_limit = "";
        /** 用户id */
        private String user_id = "";
        /** 优惠券id*/
        private String coupon_son_id = "";
        /** 优惠券状态 */
        private String coupon_son_state = "";
        /** 优惠券说明*/
        private String coupon_explain = "";
        /** 领取限制*/
        private String limit_collar_number = "";
        /** 优惠券图标*/
        private String coupon_icon = "";
        /** 面值类型*/
        private String denomination_type = "";
        /** 满减金额*/
        private String denomination_value_money_off = "";
        /** 优惠券主表状态*/
        private String coupon_total_state = "";
        /** 生成时间*/
        private String create_time = "";
        /** 优惠券类型*/
        private String coupon_type = "";
        /** 优惠券名称*/
        private String coupon_name = "";
        /** 过期时间*/
        private String exp_date = "";
        /** 剩余发放量*/
        private String coupon_surplus_number = "";
        /** 优惠券主表id*/
        private String coupon_total_id = "";
        /** 总发行量*/
        private String coupon_total_number = "";
        /** 是否可用 */
        private String is_available = "";

        /**
         * Returns the availability value as stored; until a setter runs this is the empty default,
         * so treat "" separately from any real value.
         */
        public String getIs_available() {
            return is_available;
        }

        /**
         * Like every setter here, accepts null and replaces the empty default, so a getter can
         * return null after a null is set.
         */
        public void setIs_available(String is_available) {
            this.is_available = is_available;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCoupon_son_id() {
            return coupon_son_id;
        }

        public void setCoupon_son_id(String coupon_son_id) {
            this.coupon_son_id = coupon_son_id;
        }

        public String getCoupon_son_state() {
            return coupon_son_state;
        }

        public void setCoupon_son_state(String coupon_son_state) {
            this.coupon_son_state = coupon_son_state;
        }

        /**
         * Limits and amounts such as this one and denomination_value_money_off are strings; parse
         * them before any arithmetic, and handle the empty default, which makes Integer.parseInt
         * and Double.parseDouble throw NumberFormatException.
         */
        public String getDenomination_value_limit() {
            return denomination_value_limit;
        }

        public void setDenomination_value_limit(String denomination_value_limit) {
            this.denomination_value_limit = denomination_value_limit;
        }

        public String getCoupon_explain() {
            return coupon_explain;
        }

        public void setCoupon_explain(String coupon_explain) {
            this.coupon_explain = coupon_explain;
        }

        public String getLimit_collar_number() {
            return limit_collar_number;
        }

        public void setLimit_collar_number(String limit_collar_number) {
            this.limit_collar_number = limit_collar_number;
        }

        public String getCoupon_icon() {
            return coupon_icon;
        }

        public void setCoupon_icon(String coupon_icon) {
            this.coupon_icon = coupon_icon;
        }

        public String getDenomination_type() {
            return denomination_type;
        }

        public void setDenomination_type(String denomination_type) {
            this.denomination_type = denomination_type;
        }

        public String getDenomination_value_money_off() {
            return denomination_value_money_off;
        }

        public void setDenomination_value_money_off(String denomination_value_money_off) {
            this.denomination_value_money_off = denomination_value_money_off;
        }

        public String getCoupon_total_state() {
            return coupon_total_state;
        }

        public void setCoupon_total_state(String coupon_total_state) {
            this.coupon_total_state = coupon_total_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        /**
         * exp_date is kept as raw text with no parsing or validation here, so comparing it against
         * the current time needs parsing first and depends on the string's format.
         */
        public String getExp_date() {
            return exp_date;
        }

        public void setExp_date(String exp_date) {
            this.exp_date = exp_date;
        }

        /**
         * coupon_surplus_number and coupon_total_number are independent strings; nothing in this
         * class keeps the remaining count within the total.
         */
        public String getCoupon_surplus_number() {
            return coupon_surplus_number;
        }

        public void setCoupon_surplus_number(String coupon_surplus_number) {
            this.coupon_surplus_number = coupon_surplus_number;
        }

        public String getCoupon_total_id() {
            return coupon_total_id;
        }

        public void setCoupon_total_id(String coupon_total_id) {
            this.coupon_total_id = coupon_total_id;
        }

        public String getCoupon_total_number() {
            return coupon_total_number;
        }

        public void setCoupon_total_number(String coupon_total_number) {
            this.coupon_total_number = coupon_total_number;
        }

        /**
         * Fields print in declaration order, except that is_available comes before
         * coupon_total_number; every value is wrapped in single quotes, so an empty field shows as
         * ''.
         */
        @Override
        public String toString() {
            return "CouponsListData{"
                    + "denomination_value_limit='" + denomination_value_limit
                    + '\'' + ", user_id='" + user_id
                    + '\'' + ", coupon_son_id='" + coupon_son_id
                    + '\'' + ", coupon_son_state='" + coupon_son_state
                    + '\'' + ", coupon_explain='" + coupon_explain
                    + '\'' + ", limit_collar_number='" + limit_collar_number
                    + '\'' + ", coupon_icon='" + coupon_icon
                    + '\'' + ", denomination_type='" + denomination_type
                    + '\'' + ", denomination_value_money_off='" + denomination_value_money_off
                    + '\'' + ", coupon_total_state='" + coupon_total_state
                    + '\'' + ", create_time='" + create_time
                    + '\'' + ", coupon_type='" + coupon_type
                    + '\'' + ", coupon_name='" + coupon_name
                    + '\'' + ", exp_date='" + exp_date
                    + '\'' + ", coupon_surplus_number='" + coupon_surplus_number
                    + '\'' + ", coupon_total_id='" + coupon_total_id
                    + '\'' + ", is_available='" + is_available
                    + '\'' + ", coupon_total_number='" + coupon_total_number + '\''
                    + '}';
        }
    }
}
