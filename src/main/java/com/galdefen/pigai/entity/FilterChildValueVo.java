/*
 * Holds a filter tree response: a flag, a message and a list of top-level FilterChildValueData
 * nodes. Each top node holds FilterChildValueData1 children, and each of those holds
 * FilterChildValueData2 leaves, so the tree is three levels deep and the leaves have no children.
 * Every level carries a filter_name and filter_id that start as ""; the child lists start as null.
 * The three node types are static nested classes, so they can be created without an outer
 * instance, and toString prints the whole tree down to the leaves.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class FilterChildValueVo extends BaseVo {

    /**
     * Java serialization compares this id against serialized instances of this class; changing it
     * makes those instances unreadable.
     */
    private static final long serialVersionUID = -6760900484106978698L;

    /**值为“y”时，获取成功。值为“null”或“n”时，获取失败*/
    private String flag = "";
    /**返回包含数据的字段名json对象|无数据时返回null*/
    private List<FilterChildValueData> data;
    /**备注说明*/
    private String msg = "";

    @Override
    public String toString() {
        // Prints the data list through each node's toString, so the whole three-level tree appears
        // in one string.
        return "FilterChildValueVo{" +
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

    /**
     * Null until set, and the field note says a response without data leaves it null too.
     */
    public List<FilterChildValueData> getData() {
        return data;
    }

    public void setData(List<FilterChildValueData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * First level of the tree; its children are FilterChildValueData1 nodes.
     */
    public static class FilterChildValueData implements Serializable {
        /*{"flag":"y","data":[{
        "filter_name":, 学段
        “filter_child”:[{
        "filter_name":“学年”,
        “filter_child”:[{
        "filter_name":"高中一",
        "filter_id":"1"
        }]
        }]
        "filter_id":"1",
        }
        ],
        "msg":""
        }*/
        /*过滤名*/
        private String filter_name = "";
        /*二级数据*/
        private List<FilterChildValueData1> filter_child;
        /**
         * Defaults to "" and is the value that identifies the node; the displayed filter_name is
         * separate from it.
         */
        private String filter_id = "";

        @Override
        public String toString() {
            return "FilterChildValueData{" +
                    "filter_name='" + filter_name + '\'' +
                    ", filter_child=" + filter_child +
                    ", filter_id='" + filter_id + '\'' +
                    '}';
        }

        public String getFilter_name() {
            return filter_name;
        }

        public void setFilter_name(String filter_name) {
            this.filter_name = filter_name;
        }

        /**
         * Null when no children were set, so walking the tree requires a null check at this level.
         */
        public List<FilterChildValueData1> getFilter_child() {
            return filter_child;
        }

        public void setFilter_child(List<FilterChildValueData1> filter_child) {
            this.filter_child = filter_child;
        }

        public String getFilter_id() {
            return filter_id;
        }

        public void setFilter_id(String filter_id) {
            this.filter_id = filter_id;
        }
    }

    /**
     * Second level of the tree; its children are FilterChildValueData2 leaves.
     */
    public static class FilterChildValueData1 implements Serializable {
        /*[{"data":[{
        "filter_name":, 学年
        “filter_child”:[{
        "filter_name":“年级”,
        "filter_id":"1"
        }]
        "filter_id":"1",
        }
        ],}]*/
        /*过滤名*/
        private String filter_name = "";
        /*三级数据*/
        private List<FilterChildValueData2> filter_child;
        /**
         * Same id rule as the first level: text defaulting to "".
         */
        private String filter_id = "";

        @Override
        public String toString() {
            return "FilterChildValueData1{" +
                    "filter_name='" + filter_name + '\'' +
                    ", filter_child=" + filter_child +
                    ", filter_id='" + filter_id + '\'' +
                    '}';
        }

        public String getFilter_name() {
            return filter_name;
        }

        public void setFilter_name(String filter_name) {
            this.filter_name = filter_name;
        }

        /**
         * Null until set, like the first-level child list.
         */
        public List<FilterChildValueData2> getFilter_child() {
            return filter_child;
        }

        public void setFilter_child(List<FilterChildValueData2> filter_child) {
            this.filter_child = filter_child;
        }

        public String getFilter_id() {
            return filter_id;
        }

        public void setFilter_id(String filter_id) {
            this.filter_id = filter_id;
        }
    }

    /**
     * Leaf level: only a name and an id, with no child list, so any walk of the tree stops here.
     */
    public static class FilterChildValueData2 implements Serializable {
        /*[
        "filter_name":"高中一",
        "filter_id":"1"
        ]*/
        /*过滤名*/
        private String filter_name = "";
        /**
         * Defaults to "", as does filter_name.
         */
        private String filter_id = "";
        @Override
        public String toString() {
            return "FilterChildValueData2{" +
                    "filter_name='" + filter_name + '\'' +
                    ", filter_id='" + filter_id + '\'' +
                    '}';
        }

        public String getFilter_name() {
            return filter_name;
        }

        public void setFilter_name(String filter_name) {
            this.filter_name = filter_name;
        }

        public String getFilter_id() {
            return filter_id;
        }

        public void setFilter_id(String filter_id) {
            this.filter_id = filter_id;
        }
    }
}
