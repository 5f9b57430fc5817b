/*
 * Holds a search reply whose payload is a nested object with a type code and a raw list string, so
 * results are not turned into objects here. Reading them takes getData().getType() to pick the
 * element class and getData().getData() for the text to parse; the outer data is null until
 * setData stores a record.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 功能：搜索结果（作文或老师），列表以JSON字符串返回，由调用处按type解析
 */
public class SearchResultVo extends BaseVo {

    private static final long serialVersionUID = 6620471938825517093L;

    private String flag = "";
    /**
     * Null until set; guard it before reading either nested field.
     */
    private SearchResultData data;
    private String msg = "";

    @Override
    public String toString() {
        return "SearchResultVo{" +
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

    public SearchResultData getData() {
        return data;
    }

    public void setData(SearchResultData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class SearchResultData implements Serializable {

        private String type = "";   //1作文 2老师
        /**
         * Starts empty, which is not a valid JSON array, so check for empty text before parsing.
         */
        private String data = "";   //结果列表（JSON数组）

        @Override
        public String toString() {
            return "SearchResultData{" +
                    "type='" + type + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
