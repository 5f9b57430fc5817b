/*
 * Pairs an Android ForegroundColorSpan with the start and end offsets it should cover, all fixed
 * at construction since the class has no setters.
 */
package com.galdefen.pigai.entity;

import android.text.style.ForegroundColorSpan;

/**
 * 类 描述：内容添加相关样式
 * 备注消息：内容添加相关样式
 */
public class CorrectInfoTextSpan {

    private ForegroundColorSpan span;
    private int startOff;
    private int endOff;

    /**
     * The offsets are stored as given, with no range or ordering check.
     */
    public CorrectInfoTextSpan(ForegroundColorSpan span, int startOff, int endOff) {
        this.span = span;
        this.startOff = startOff;
        this.endOff = endOff;
    }

    public ForegroundColorSpan getSpan() {
        return span;
    }


    public int getStartOff() {
        return startOff;
    }

    public int getEndOff() {
        return endOff;
    }

}
