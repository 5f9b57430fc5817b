/*
 * Carries one comment record attached to an example essay: its mark number, comment text, comment
 * time and the essay's example_no, matching the markInfo object in the detail sample. All four
 * fields start as null and are read and written as plain strings.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

public class ExampleMarkInfoVo extends BaseVo {

    private static final long serialVersionUID = 8621984139857711493L;

    private String mark_no;
    private String cor_content;
    private String cor_time;
    /**
     * Repeats the owning essay's example_no, as in the sample, so a comment can be matched to its
     * essay without the enclosing payload.
     */
    private String example_no;

    public String getMark_no() {
        return mark_no;
    }

    public void setMark_no(String mark_no) {
        this.mark_no = mark_no;
    }

    public String getCor_content() {
        return cor_content;
    }

    public void setCor_content(String cor_content) {
        this.cor_content = cor_content;
    }

    public String getCor_time() {
        return cor_time;
    }

    public void setCor_time(String cor_time) {
        this.cor_time = cor_time;
    }

    public String getExample_no() {
        return example_no;
    }

    public void setExample_no(String example_no) {
        this.example_no = example_no;
    }
}
