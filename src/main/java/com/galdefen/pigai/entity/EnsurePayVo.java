/*
 * Holds a single payment-parameter string and no flag or msg field of its own; the string is
 * stored and returned exactly as set, never parsed here.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：支付参数（交给JPay的支付信息：微信为JSON，支付宝为orderInfo）
 */
public class EnsurePayVo extends BaseVo {

    private static final long serialVersionUID = 3367812045516698273L;

    private String data = "";   //支付信息

    @Override
    public String toString() {
        return "EnsurePayVo{" +
                "data='" + data + '\'' +
                '}';
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
