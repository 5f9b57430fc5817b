/*
 * Holds a reply that carries one HTML text: fastjson fills flag, msg and the nested data object
 * through the setters, and toString shows all three.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 功能：关于我们、注册协议、充值协议内容
 */
public class AboutUsVo extends BaseVo {

    private static final long serialVersionUID = 8836125409917263540L;

    private String flag = "";
    /**
     * Null when the JSON has no data object, unlike the string fields that default to "", so check
     * getData() before calling getContent().
     */
    private AboutUsData data;
    private String msg = "";

    @Override
    public String toString() {
        return "AboutUsVo{" +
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

    public AboutUsData getData() {
        return data;
    }

    public void setData(AboutUsData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class AboutUsData implements Serializable {

        /**
         * Defaults to "" when the data object has no content field.
         */
        private String content = "";    //内容（HTML）

        @Override
        public String toString() {
            return "AboutUsData{" +
                    "content='" + content + '\'' +
                    '}';
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
