/*
 * Models an order-creation response: flag and msg strings plus one CreateOrderInfoData holding
 * compos_fee and order_no as strings.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 类描述：生成订单信息
 * 备注消息：生成订单信息
 */
public class CreateOrderInfoVo extends BaseVo {
    private static final long serialVersionUID = -8979349392243312201L;

    private String flag = "";
    private String msg = "";
    /**
     * Null until setData runs, so check getData before reading the order fields.
     */
    private CreateOrderInfoData data;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public CreateOrderInfoData getData() {
        return data;
    }

    public void setData(CreateOrderInfoData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Prints data through Object's default toString, since CreateOrderInfoData does not override
     * it, which gives a class name and hash rather than field values.
     */
    @Override
    public String toString() {
        return "LoginVo{"
                + "flag='" + flag + '\''
                + ", data=" + data
                + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * A static nested class, so it can be built without an outer instance; its two fields have no
     * defaults and read as null until set.
     */
    public static class CreateOrderInfoData implements Serializable {
        /**订单价格*/
        private String compos_fee;
        /**订单编号*/
        private String order_no;

        public String getCompos_fee() {
            return compos_fee;
        }

        public void setCompos_fee(String compos_fee) {
            this.compos_fee = compos_fee;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
