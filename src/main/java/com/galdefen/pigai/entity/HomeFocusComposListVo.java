/*
 * Holds the followed-articles reply with flag and msg strings; it defines no item class and reuses
 * ArticleInfoVo.ArticleInfoData, so each item has the same shape as that class and changes there
 * change this list.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.util.List;

/**
 * 功能：关注作文（文章）列表
 */
public class HomeFocusComposListVo extends BaseVo {

    private static final long serialVersionUID = -1934720816533072610L;

    private String flag = "";
    /**
     * Null until setData runs, unlike flag and msg, so check before iterating.
     */
    private List<ArticleInfoVo.ArticleInfoData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "HomeFocusComposListVo{" +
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

    public List<ArticleInfoVo.ArticleInfoData> getData() {
        return data;
    }

    public void setData(List<ArticleInfoVo.ArticleInfoData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
