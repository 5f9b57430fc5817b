/*
 * Carries one grading submission: the comment text, a level code and a list of tag objects. Unlike
 * the response classes, its list starts as an empty ArrayList, so getMark_tag and clearMarkTag
 * work on a new object without any setter call.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class MarkContentVo extends BaseVo {
    /**
     * 提交批改Vo
     */
    private static final long serialVersionUID = -2144854917818987726L;

    private String mark_content = "";// 	String	点评文本

    private String mark_level = "";//	String	1优  2良  3中  4差
    /**
     * Starts as a live, modifiable list so tags can be added straight through getMark_tag.
     */
    private List<CorrectInfo> mark_tag = new ArrayList<CorrectInfo>();//	mark_tag	List	点评标签

    /**
     * Returns true only when the list held at least one tag and was emptied; an empty list is left
     * alone and gives false. A list set to null makes size() throw NullPointerException, and an
     * unmodifiable list passed in makes clear() throw UnsupportedOperationException.
     */
    public boolean clearMarkTag(){
        if(mark_tag.size()>0) {
            mark_tag.clear();
            return true;
        }else {
            return false;
        }
    }

    public String getMark_content() {
        return mark_content;
    }

    public void setMark_content(String mark_content) {
        this.mark_content = mark_content;
    }

    public String getMark_level() {
        return mark_level;
    }

    public void setMark_level(String mark_level) {
        this.mark_level = mark_level;
    }

    /**
     * Returns the stored list, so additions through it and clearMarkTag affect the same object.
     */
    public List<CorrectInfo> getMark_tag() {
        return mark_tag;
    }

    /**
     * Replaces the list reference outright; passing null breaks clearMarkTag.
     */
    public void setMark_tag(List<CorrectInfo> mark_tag) {
        this.mark_tag = mark_tag;
    }
}
