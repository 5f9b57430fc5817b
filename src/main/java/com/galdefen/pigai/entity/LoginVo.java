/*
 * Holds the login response: flag and msg strings plus one LoginData object with the account's
 * contact details, profile, teacher details, balances and yes/no status fields. Unlike the list
 * response classes, LoginData is a static nested class, so it can be built with new
 * LoginVo.LoginData() and needs no enclosing LoginVo. Every LoginData field is a String defaulting
 * to "", so numeric values such as balance and counts must be parsed by callers, and yes/no codes
 * compared as text. data stays null until setData, and toString on the envelope delegates to
 * LoginData's toString.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

public class LoginVo extends BaseVo {
    /**
     * Fixed so that the serialized form does not depend on a computed value that changes with the
     * class layout.
     */
    private static final long serialVersionUID = -4832949842164089922L;
    private String flag = "";//是否成功
    /**
     * Null until setData; callers must check it before reading user fields.
     */
    private LoginData data;
    private String msg = "";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // data is printed without quotes through LoginData's own toString.
        return "LoginVo{" +
                "flag='" + flag + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * 登录用户信息
     */
    public static class LoginData implements Serializable {


        private String phone = "";//	String	手机号
        private String specialty_teache = "";//	String	专业科目
        private String acquired_title = "";//	String	所获称号
        /**
         * The balance is text; parse it, for example with new BigDecimal, before arithmetic, and
         * guard the default "", which such parsers reject.
         */
        private String balance = "";//	String	余额
        private String achievement_honor = "";//	String	成就与荣誉
        /**
         * The working-years code is text; "0" through "4" per the trailing comment must be
         * compared with equals.
         */
        private String working_year = "";//	String	工作年限  0不限 1一年以内 2、2~5年 3、5~10年 4、10年以上
        /**
         * Counts such as this and collect_num are strings and need parsing; "" is the unset value,
         * not zero.
         */
        private String coupon_num = "";//	String	优惠券数量
        private String integral = "";//	String	积分
        private String collect_num = "";//	String	收藏数量
        private String password = "";//		密码密文

        /**
         * The user type is text, so use "2".equals(getUser_type()) rather than a numeric
         * comparison.
         */
        private String user_type = "";//	String	用户类型  0 用户  1商家 2老师
        private String user_name = "";//	String	用户姓名
        private String nickname = "";//	String	用户昵称
        private String gender = "";//	String	 性别 0女 1男
        private String header_pic = "";//		头像
        private String study_section = "";//		学段id	0 小学 1中学 2大学  3其他
        private String grade = "";//	String	年级id
        private String QQ = "";//	String	QQ
        private String email = "";//		账号邮箱
        private String school_area = "";//		所在地区id区域县级
        private String school_name = "";//		所在学校
        private String adress = "";//			详细地址
        private String personal_profile = "";//	String	个人简介
        private String create_time = "";//	String	创建时间
        private String info_is_fin = "";//			老师信息是否完善
        private String user_id = "";//	String	用户id
        private String user_sig = ""; // 回复的url签名
        /**
         * The status is a string code of "0", "1" or "2"; an unset object holds "", which equals
         * none of them.
         */
        private String audit_status = "";// 审核状态  0  1 2

        /**
         * Yes/no fields here hold "0" or "1"; with the default "", "1".equals(...) gives false and
         * "0".equals(...) also gives false, so test the value you mean, not its opposite.
         */
        private String is_correct_fin = "";// 是否完善老师信息  0 否 1是
        private String is_binding_wx = "";// 是否绑定微信  0 否 1是
        private String is_pay_password = "";// 是否设置支付密码  0 否 1是
        private String bind_head_pic = "";// 已绑定头像
        private String bind_nick_name = "";// 已绑定昵称

        /**
         * These accessors sit ahead of later field declarations; placement does not matter, since
         * Java runs all field initializers on construction.
         */
        public String getBind_head_pic() {
            return bind_head_pic;
        }

        public void setBind_head_pic(String bind_head_pic) {
            this.bind_head_pic = bind_head_pic;
        }

        public String getBind_nick_name() {
            return bind_nick_name;
        }

        public void setBind_nick_name(String bind_nick_name) {
            this.bind_nick_name = bind_nick_name;
        }

        /**
         * Declared after some methods but still set to "" on every construction, like the fields
         * above.
         */
        private String old_head_pic = "";// 微信返回的头像地址
        private String new_head_pic = "";// 微信返回的头像id
        /**
         * Push setting as text, "0" or "1" per the trailing comment; the default "" is neither.
         */
        private String is_push = "";// 是否推送 0=关闭，1=开启
        /**
         * The name is used as is by the getter and setter below and in toString; renaming it
         * changes the accessor names.
         */
        private String is_frist_login = "";// 是否第一次登录

        public String getIs_frist_login() {
            return is_frist_login;
        }

        public void setIs_frist_login(String is_frist_login) {
            this.is_frist_login = is_frist_login;
        }

        public String getIs_push() {
            return is_push;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getIs_correct_fin() {
            return is_correct_fin;
        }

        public void setIs_correct_fin(String is_correct_fin) {
            this.is_correct_fin = is_correct_fin;
        }

        public String getUser_sig() {
            return user_sig;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }

        public String getOld_head_pic() {
            return old_head_pic;
        }

        public void setOld_head_pic(String old_head_pic) {
            this.old_head_pic = old_head_pic;
        }

        public String getNew_head_pic() {
            return new_head_pic;
        }

        public void setNew_head_pic(String new_head_pic) {
            this.new_head_pic = new_head_pic;
        }

        public String getIs_pay_password() {
            return is_pay_password;
        }

        public void setIs_pay_password(String is_pay_password) {
            this.is_pay_password = is_pay_password;
        }

        @Override
        public String toString() {
            // Prints every field except bind_head_pic and bind_nick_name, in an order that differs
            // from the declaration order.
            return "LoginData{" +
                    "phone='" + phone + '\'' +
                    ", specialty_teache='" + specialty_teache + '\'' +
                    ", acquired_title='" + acquired_title + '\'' +
                    ", balance='" + balance + '\'' +
                    ", achievement_honor='" + achievement_honor + '\'' +
                    ", working_year='" + working_year + '\'' +
                    ", coupon_num='" + coupon_num + '\'' +
                    ", integral='" + integral + '\'' +
                    ", collect_num='" + collect_num + '\'' +
                    ", password='" + password + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", header_pic='" + header_pic + '\'' +
                    ", study_section='" + study_section + '\'' +
                    ", grade='" + grade + '\'' +
                    ", QQ='" + QQ + '\'' +
                    ", email='" + email + '\'' +
                    ", school_area='" + school_area + '\'' +
                    ", school_name='" + school_name + '\'' +
                    ", adress='" + adress + '\'' +
                    ", personal_profile='" + personal_profile + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", info_is_fin='" + info_is_fin + '\'' +
                    ", audit_status='" + audit_status + '\'' +
                    ", is_correct_fin='" + is_correct_fin + '\'' +
                    ", is_binding_wx='" + is_binding_wx + '\'' +
                    ", is_pay_password='" + is_pay_password + '\'' +
                    ", old_head_pic='" + old_head_pic + '\'' +
                    ", new_head_pic='" + new_head_pic + '\'' +
                    ", user_sig='" + user_sig + '\'' +
                    ", is_push='" + is_push + '\'' +
                    ", is_frist_login='" + is_frist_login + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }

        public String getIs_binding_wx() {
            return is_binding_wx;
        }

        public void setIs_binding_wx(String is_binding_wx) {
            this.is_binding_wx = is_binding_wx;
        }

        public String getSpecialty_teache() {
            return specialty_teache;
        }

        public void setSpecialty_teache(String specialty_teache) {
            this.specialty_teache = specialty_teache;
        }

        public String getAcquired_title() {
            return acquired_title;
        }

        public void setAcquired_title(String acquired_title) {
            this.acquired_title = acquired_title;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAchievement_honor() {
            return achievement_honor;
        }

        public void setAchievement_honor(String achievement_honor) {
            this.achievement_honor = achievement_honor;
        }

        public String getWorking_year() {
            return working_year;
        }

        public void setWorking_year(String working_year) {
            this.working_year = working_year;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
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

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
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

        public String getStudy_section() {
            return study_section;
        }

        public void setStudy_section(String study_section) {
            this.study_section = study_section;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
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

        public String getInfo_is_fin() {
            return info_is_fin;
        }

        public void setInfo_is_fin(String info_is_fin) {
            this.info_is_fin = info_is_fin;
        }
    }


    /**
     * Returns the stored LoginData itself, so changes made through it show in this response.
     */
    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
