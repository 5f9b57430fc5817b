/*
 * Keeps one shared set of marking values (composeLevel, fraction, markComposAfter and a
 * MarkContentVo) in a single enum constant. It mirrors ExampleMarkUtils but holds separate state,
 * so setting values here does not change the ones stored there.
 */
package com.galdefen.pigai.utils;

import com.galdefen.pigai.entity.MarkContentVo;

/**
 * 标注图片
 */

public enum MarkUtils {

    INSTANCE;

    private int composeLevel = 0;
    private int fraction = 0;
    private String markComposAfter = "";
    /**
     * Null until setMarkContentVo is called, so readers must handle null.
     */
    private MarkContentVo markContentVo;

    public MarkContentVo getMarkContentVo() {
        return markContentVo;
    }

    public void setMarkContentVo(MarkContentVo markContentVo) {
        this.markContentVo = markContentVo;
    }

    public int getComposeLevel() {
        return composeLevel;
    }

    public void setComposeLevel(int composeLevel) {
        this.composeLevel = composeLevel;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public String getMarkComposAfter() {
        return markComposAfter;
    }

    public void setMarkComposAfter(String markComposAfter) {
        this.markComposAfter = markComposAfter;
    }
}
