/*
 * Holds the details of one annotation on an essay as six string fields, each with a plain getter
 * and setter that read or replace the value with no checks.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 作文批注详情
 */
public class MarkInfoVo extends BaseVo {
    /**
     * The fixed serialVersionUID keeps Java serialization treating old and new forms of this class
     * as compatible for as long as the value is left unchanged.
     */
    private static final long serialVersionUID = -5119075771171672969L;
    /**
     mark_no: 批注编号
     mark_type: 批注类型
     mark_content: 批注内容
     mark_time: 订单批注日期
     order_no: 订单编号
     mark_compos_after: 批注后的内容
     */
    private String mark_no = "";//批注编号
    /**
     * Every field starts as an empty string rather than null, so a new object returns "" from each
     * getter until a setter stores something else, which may be null if a caller passes null.
     */
    private String mark_type = "";
    private String mark_content = "";
    private String mark_time = "";
    private String order_no = "";
    private String mark_compos_after = "";

    public String getMark_no() {
        return mark_no;
    }

    public void setMark_no(String mark_no) {
        this.mark_no = mark_no;
    }

    public String getMark_content() {
        return mark_content;
    }

    public void setMark_content(String mark_content) {
        this.mark_content = mark_content;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getMark_type() {
        return mark_type;
    }

    public void setMark_type(String mark_type) {
        this.mark_type = mark_type;
    }

    public String getMark_compos_after() {
        return mark_compos_after;
    }

    public void setMark_compos_after(String mark_compos_after) {
        this.mark_compos_after = mark_compos_after;
    }
}
