/*
 * Generic reply whose payload is one string instead of a typed object or list; flag, data and msg
 * all start as empty strings, so getters return text, not null, until a setter stores null.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：通用返回数据（data为字符串，如短信验证码、七牛token，多数接口不使用）
 */
public class EmptyVo extends BaseVo {

    /**
     * Fixed serialization id; keep it unchanged so stored instances still deserialize.
     */
    private static final long serialVersionUID = 2315465310245627001L;

    private String flag = "";        //是否成功 1成功 0失败
    private String data = "";        //返回数据
    private String msg = "";         //额外备注

    @Override
    public String toString() {
        return "EmptyVo{" +
                "flag='" + flag + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
