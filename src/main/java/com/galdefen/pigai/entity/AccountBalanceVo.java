/*
 * Holds the balance reply: fastjson fills flag, msg and the nested data object through the
 * setters, and the balance inside is kept as text.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 功能：账户余额
 */
public class AccountBalanceVo extends BaseVo {

    private static final long serialVersionUID = 7301827465091237745L;

    private String flag = "";
    /**
     * Stays null when the reply has no data object, while flag and msg default to "", so callers
     * check getData() before reading the balance.
     */
    private AccountBalanceData data;
    private String msg = "";

    @Override
    public String toString() {
        return "AccountBalanceVo{" +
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

    public AccountBalanceData getData() {
        return data;
    }

    public void setData(AccountBalanceData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AccountBalanceData implements Serializable {

        /**
         * Kept as a string, so "12.50" is shown as sent and must be parsed before any arithmetic.
         */
        private String balance = "";    //余额（元）

        @Override
        public String toString() {
            return "AccountBalanceData{" +
                    "balance='" + balance + '\'' +
                    '}';
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
