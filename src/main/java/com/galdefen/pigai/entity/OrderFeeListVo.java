/*
 * Holds one fee line for an order: an amount plus a fee number, a fee code and the order number it
 * belongs to, with plain getters and setters.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

public class OrderFeeListVo extends BaseVo {
    private static final long serialVersionUID = -4997884188234237073L;
    /**
     * fee_amount is a primitive float and starts at 0.0f, while the three strings have no
     * initializer and stay null until set.
     */
    private float fee_amount;
    private String fee_no;
    private String fee_code;
    private String order_no;

    public float getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(float fee_amount) {
        this.fee_amount = fee_amount;
    }

    public String getFee_no() {
        return fee_no;
    }

    public void setFee_no(String fee_no) {
        this.fee_no = fee_no;
    }

    public String getFee_code() {
        return fee_code;
    }

    public void setFee_code(String fee_code) {
        this.fee_code = fee_code;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
