/*
 * Holds a list of filter options, each an id and a label, beside flag and msg strings. Unlike the
 * other list replies beside it, data starts as an empty ArrayList and setData turns a null
 * argument into a new empty list, so through these methods getData never returns null and callers
 * can loop without a check.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：筛选项父级列表（学段、类别、范例排序、筛选……）
 */
public class FilterParentValueVo extends BaseVo {

    /**
     * Fixed serialization id; changing it breaks reading old instances.
     */
    private static final long serialVersionUID = -6021849713392840177L;

    private String flag = "";
    //数据部分，请求返回之前为空列表
    private List<FilterParentValueData> data = new ArrayList<>();
    private String msg = "";

    @Override
    public String toString() {
        return "FilterParentValueVo{" +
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

    public List<FilterParentValueData> getData() {
        return data;
    }

    public void setData(List<FilterParentValueData> data) {
        // A non-null list is kept as the same object, not copied, so later changes to it show
        // through getData.
        this.data = data == null ? new ArrayList<FilterParentValueData>() : data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    //筛选项父级item类
    public static class FilterParentValueData implements Serializable {

        /**
         * Text, so compare ids with equals, not ==.
         */
        private String filter_id = "";  //筛选项id
        private String label = "";      //筛选项名称

        @Override
        public String toString() {
            return "FilterParentValueData{" +
                    "filter_id='" + filter_id + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }

        public String getFilter_id() {
            return filter_id;
        }

        public void setFilter_id(String filter_id) {
            this.filter_id = filter_id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
