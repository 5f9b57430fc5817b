/*
 * Holds one system push message read from a JSON payload, with a getter and setter per field and a
 * toString listing all six fields. The text fields start as empty strings, so fields missing from
 * the payload read as "" rather than null, except msg_time. is_read starts false.
 */
package com.galdefen.pigai.activity.msg;

import java.io.Serializable;

/**
 * 系统推送消息内容（腾讯云自定义消息的data）
 */
public class PushMsgVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization accepting existing serialized instances
     * after the class is edited.
     */
    private static final long serialVersionUID = -4107763512879003921L;

    /**
     * msg_type is package-private, and PushUtil reads it directly to tell type 0 system messages
     * from the others.
     */
    String msg_type = "";           //消息类型 0系统消息 1账户变动提醒 2订单提醒 3到期提醒
    private String order_no = "";   //订单号（订单提醒）
    private String msg_title = "";  //标题
    /**
     * Epoch seconds as a string. Left null when the payload has none, so list rows without a time
     * are not drawn.
     */
    private String msg_time;        //时间（秒）
    private String msg_content = "";//内容
    private boolean is_read;        //是否已读

    @Override
    public String toString() {
        return "PushMsgVo{" +
                "msg_type='" + msg_type + '\'' +
                ", order_no='" + order_no + '\'' +
                ", msg_title='" + msg_title + '\'' +
                ", msg_time='" + msg_time + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", is_read=" + is_read +
                '}';
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
