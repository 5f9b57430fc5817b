/*
 * Holds only the three topic-level ids (parent, son and grandson), each starting as "", with no
 * names attached. These fields have the same names as the ids in
 * FilterFocusComModel.FilterFocusComChildModel, so an empty string marks a level that is not
 * chosen.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 分类信息Model
 */
public class FilterModel extends BaseVo {
    /**
     * Java serialization compares this id against serialized instances of this class; changing it
     * makes those instances unreadable.
     */
    private static final long serialVersionUID = 7082307959640028957L;
    /*一级专题ID*/
    private     String parent_id="";
    /*二级专题ID*/
    private     String son_id="";
    /*三级专题ID*/
    private     String grandson_id="";

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSon_id() {
        return son_id;
    }

    public void setSon_id(String son_id) {
        this.son_id = son_id;
    }

    public String getGrandson_id() {
        return grandson_id;
    }

    public void setGrandson_id(String grandson_id) {
        this.grandson_id = grandson_id;
    }
}
