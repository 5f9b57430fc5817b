/*
 * Flat holder for one automatic grading reply: a result code, an error text, an overall remark and
 * a score, each a string that starts empty, with no flag, data or msg fields like the list
 * replies.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：智能批改接口返回结果
 */
public class AutoCorrectResultVo extends BaseVo {

    private static final long serialVersionUID = 5190472318845092217L;

    /**
     * Compare as text with equals; the empty default matches neither code.
     */
    private String result = "";     //0成功 1失败
    private String errmsg = "";     //失败原因
    private String comments = "";   //总评
    /**
     * Text, so a numeric score needs parsing, and the empty default makes Integer.parseInt throw.
     */
    private String bfscore = "";    //分数（百分制）

    @Override
    public String toString() {
        return "AutoCorrectResultVo{" +
                "result='" + result + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", comments='" + comments + '\'' +
                ", bfscore='" + bfscore + '\'' +
                '}';
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getBfscore() {
        return bfscore;
    }

    public void setBfscore(String bfscore) {
        this.bfscore = bfscore;
    }
}
