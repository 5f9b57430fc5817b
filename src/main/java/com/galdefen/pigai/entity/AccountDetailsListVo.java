/*
 * Holds an account-entries reply: a flag string, a message string and a list of entry records,
 * each with ids, an amount, a type code, a remark, an audit status and a time, all kept as
 * strings. Values only pass through setters and getters, with no checks or conversion, so any
 * parsing of amounts, codes or times is left to the code that reads them. toString prints the
 * whole tree, each entry through its own toString.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：账户明细列表（账户明细、提现记录共用）
 */
public class AccountDetailsListVo extends BaseVo {

    /**
     * Fixed serialization id; changing it stops instances serialized under the old id from being
     * read back.
     */
    private static final long serialVersionUID = -2843301975562018836L;

    private String flag = "";
    /**
     * Unlike flag and msg this has no default, so it is null until setData runs and must be
     * checked before iterating.
     */
    private List<AccountDetailsListData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "AccountDetailsListVo{" +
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

    public List<AccountDetailsListData> getData() {
        return data;
    }

    public void setData(List<AccountDetailsListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    //账户明细item类
    public static class AccountDetailsListData implements Serializable {

        /**
         * All entry fields start as empty strings, so getters return non-null text until a setter
         * stores null.
         */
        private String id = "";
        private String user_id = "";
        private String amount = "";         //金额（元）
        /**
         * Text, so a check must compare strings with equals rather than an int.
         */
        private String type = "";           //1收入（+） 2支出（-）
        private String remark = "";         //说明：充值、订单支付、批改收入、提现……
        private String audit_status = "";   //提现审核状态 2审核中 3审核通过
        /**
         * A millisecond count held as text; turning it into a date needs Long.parseLong first,
         * which throws on the empty default.
         */
        private String create_time = "";    //时间（毫秒）

        @Override
        public String toString() {
            return "AccountDetailsListData{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", amount='" + amount + '\'' +
                    ", type='" + type + '\'' +
                    ", remark='" + remark + '\'' +
                    ", audit_status='" + audit_status + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
