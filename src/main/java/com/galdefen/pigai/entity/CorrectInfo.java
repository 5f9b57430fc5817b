/*
 * Holds one correction mark over a span of text: an int type, start and end offsets, and the
 * content attached to that span.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 类 描述：多段文字设置 长度展示 字数设置的设置【指规格信息】
 * 备注消息：多段文字设置 长度展示 字数设置的设置【指规格信息】
 *
 */
public class CorrectInfo extends BaseVo {

    private static final long serialVersionUID = 5973121259724100074L;
    /** 类型 */
    private int type;
    /** 起始位置 */
    private int startOff;
    /** 结束位置*/
    private int endOff;
    /** 内容*/
    private String content = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartOff() {
        return startOff;
    }


    public int getEndOff() {
        return endOff;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The offsets have no setters, so they are fixed once this constructor runs; type and content
     * can still be changed later.
     */
    public CorrectInfo(int type, int startOff, int endOff, String content) {
        this.type = type;
        this.startOff = startOff;
        this.endOff = endOff;
        this.content = content;
    }
}
