/*
 * Holds one topic group: a name and a list of FilterFocusComChildModel rows. Each row carries a
 * three-level topic path as parent, son and grandson ids and names, all starting as "". The group
 * name is documented as present only when the topic is split into subsets and empty otherwise. The
 * data list starts as null.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 专题
 */
public class FilterFocusComModel extends BaseVo {
    /**
     * Java serialization compares this id against serialized instances of this class; changing it
     * makes those instances unreadable.
     */
    private static final long serialVersionUID = -9000690757461130550L;
    /**专题分了子集的才存在过滤名，没有子集则返回空*/

    /*过滤名*/
    private String             name="";
    /*二级数据*/
    private List<FilterFocusComChildModel> data;

    /**
     * Null until setData is called.
     */
    public List<FilterFocusComChildModel> getData() {
        return data;
    }

    public void setData(List<FilterFocusComChildModel> data) {
        this.data = data;
    }

    /**
     * Empty when the topic has no subsets, per the field note, so it cannot by itself tell groups
     * apart.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static nested class, so rows can be created without a FilterFocusComModel. Each row is one
     * flattened path, with empty strings at the levels the path does not reach, as the sample's
     * empty son and grandson values show.
     */
    public static class FilterFocusComChildModel implements Serializable {
        /*"parent_id":"9",
        “parent_name”:"2016安徽省中考作文专题",
        "son_id":"",
        “son_name”:"",
        "grandson_id":"",
        “grandson_name”:""*/
         /*一级专题ID*/
        private     String parent_id="";
         /*一级专题名*/
        private     String parent_name="";
         /*二级专题ID*/
        private     String son_id="";
         /*二级专题名*/
        private     String son_name="";

         /*三级专题ID*/
        private     String grandson_id="";
         /*三级专题名*/
        private     String grandson_name="";

        @Override
        public String toString() {
            // Prints the ids and names of all three levels, including empty ones.
            return "FilterFocusComChildModel{" +
                    "parent_id='" + parent_id + '\'' +
                    ", parent_name='" + parent_name + '\'' +
                    ", son_id='" + son_id + '\'' +
                    ", son_name='" + son_name + '\'' +
                    ", grandson_id='" + grandson_id + '\'' +
                    ", grandson_name='" + grandson_name + '\'' +
                    '}';
        }

        public String getParent_name() {
            return parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public String getSon_name() {
            return son_name;
        }

        public void setSon_name(String son_name) {
            this.son_name = son_name;
        }

        public String getGrandson_name() {
            return grandson_name;
        }

        public void setGrandson_name(String grandson_name) {
            this.grandson_name = grandson_name;
        }

        /**
         * The three id getters use the same names as FilterModel's fields, so ids from a row can
         * be copied into a FilterModel level by level.
         */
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



}
