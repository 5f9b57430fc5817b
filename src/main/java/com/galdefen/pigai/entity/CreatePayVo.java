/*
 * Models a pay-completion response: flag and msg strings plus one CreatePayData, which holds a
 * pay_way string and an EnsurePayVo nested under its own data field, so the payment details sit at
 * getData().getData().
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 类描述：完成支付返回数据
 * 备注消息：完成支付返回数据
 */
public class CreatePayVo extends BaseVo {

    private static final long serialVersionUID = -4832949842164089922L;

    private String flag = "";
    private String msg = "";
    /**
     * Null until setData runs, so that chained call needs a null check at each level.
     */
    private CreatePayData data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public CreatePayData getData() {
        return data;
    }

    public void setData(CreatePayData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CreatePayVo{"
                + "flag='" + flag + '\''
                + ", data=" + data
                + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * Static nested, so it can be created without a CreatePayVo; pay_way defaults to "" but data
     * stays null until setData.
     */
    public static class CreatePayData implements Serializable {
        /** 支付方式*/
        private String pay_way = "";
        /** 订单内实体类*/
        private EnsurePayVo data;

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public EnsurePayVo getData() {
            return data;
        }

        public void setData(EnsurePayVo data) {
            this.data = data;
        }

        /**
         * Prints the nested EnsurePayVo through its own toString, or "null" if unset.
         */
        @Override
        public String toString() {
            return "CreatePayData{"
                    + "pay_way='" + pay_way + '\''
                    + ", data=" + data
                    + '}';
        }
    }

}
