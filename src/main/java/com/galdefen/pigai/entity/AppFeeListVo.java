/*
 * Holds a server reply listing service fees: a status flag, a message and a list of AppFeeListData
 * entries. Each entry is a fee with an amount, name, code and condition, all kept as strings. The
 * list is null until setData runs, while flag and msg default to "". AppFeeListData is a
 * non-static inner class, so each entry belongs to an enclosing AppFeeListVo instance.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能说明：服务费的
 */
public class AppFeeListVo extends BaseVo {
    private static final long serialVersionUID = 6221610394096293156L;

    private String flag = "";
    private List<AppFeeListData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "AppFeeListVo{" +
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

    public List<AppFeeListData> getData() {
        return data;
    }

    public void setData(List<AppFeeListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class AppFeeListData implements Serializable {
        private String fee_amount = "";
        private String fee_name = "";
        private String del_flag = "";
        private String fee_condition = "";//收费或者服务件数 或者 时间
        private String fee_code = "";//类型编码 1 ：冲刺服务 2.精批作文3.一对一VIP
        /**
         * is_use tells how to read fee_condition. With is_use "1" and fee_condition "10", the fee
         * covers 10 items; with is_use "0", the same "10" is an amount of time.
         */
        private String is_use = "";//0是时间  1是件数

        @Override
        public String toString() {
            // Prints is_use before fee_code, which is not their declaration order.
            return "AppFeeListData{" +
                    "fee_amount='" + fee_amount + '\'' +
                    ", fee_name='" + fee_name + '\'' +
                    ", del_flag='" + del_flag + '\'' +
                    ", fee_condition='" + fee_condition + '\'' +
                    ", is_use='" + is_use + '\'' +
                    ", fee_code='" + fee_code + '\'' +
                    '}';
        }

        public String getIs_use() {
            return is_use;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public String getFee_condition() {
            return fee_condition;
        }

        public void setFee_condition(String fee_condition) {
            this.fee_condition = fee_condition;
        }

        /**
         * The amount is a string, so a value such as "29.9" must be parsed before any arithmetic.
         */
        public String getFee_amount() {
            return fee_amount;
        }

        public void setFee_amount(String fee_amount) {
            this.fee_amount = fee_amount;
        }

        public String getFee_name() {
            return fee_name;
        }

        public void setFee_name(String fee_name) {
            this.fee_name = fee_name;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public String getFee_code() {
            return fee_code;
        }

        public void setFee_code(String fee_code) {
            this.fee_code = fee_code;
        }
    }


}
