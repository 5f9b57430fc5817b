/*
 * Holds the withdrawal-account reply: flag and msg strings plus at most one account record with a
 * type, a nickname and a picture address. Only data lacks a default, so getData() returns null
 * until a record is stored, and every caller has to test for that before reading the nested
 * getters.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 功能：提现绑定账号（data为null表示未绑定）
 */
public class BindAccountVo extends BaseVo {

    /**
     * Fixed serialization id; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = -8812306275430916654L;

    private String flag = "";
    private BindAccountData data;
    private String msg = "";

    @Override
    public String toString() {
        return "BindAccountVo{" +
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

    public BindAccountData getData() {
        return data;
    }

    public void setData(BindAccountData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BindAccountData implements Serializable {

        /**
         * Compared as text; the empty default matches no account type.
         */
        private String type = "";             //账号类型 wx微信
        private String bind_nick_name = "";   //昵称
        /**
         * A plain string; nothing here checks its form.
         */
        private String bind_head_pic = "";    //头像地址

        @Override
        public String toString() {
            return "BindAccountData{" +
                    "type='" + type + '\'' +
                    ", bind_nick_name='" + bind_nick_name + '\'' +
                    ", bind_head_pic='" + bind_head_pic + '\'' +
                    '}';
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBind_nick_name() {
            return bind_nick_name;
        }

        public void setBind_nick_name(String bind_nick_name) {
            this.bind_nick_name = bind_nick_name;
        }

        public String getBind_head_pic() {
            return bind_head_pic;
        }

        public void setBind_head_pic(String bind_head_pic) {
            this.bind_head_pic = bind_head_pic;
        }
    }
}
