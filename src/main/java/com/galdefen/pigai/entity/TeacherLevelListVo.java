/*
 * Holds a list of entries with one name string each, beside flag and msg strings; the list starts
 * null and is only set through setData, and toString prints every entry.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：教师职称列表
 */
public class TeacherLevelListVo extends BaseVo {

    /**
     * Fixed serialization id; changing it stops old serialized instances from loading.
     */
    private static final long serialVersionUID = 1047739512286403358L;

    private String flag = "";
    /**
     * No default, so getData returns null until setData runs; guard before iterating.
     */
    private List<TeacherLevelListData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "TeacherLevelListVo{" +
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

    public List<TeacherLevelListData> getData() {
        return data;
    }

    public void setData(List<TeacherLevelListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class TeacherLevelListData implements Serializable {

        /**
         * The only field of an entry, starting empty; an entry's toString shows just this value.
         */
        private String teacher_acquired = "";   //职称名称

        @Override
        public String toString() {
            return "TeacherLevelListData{" +
                    "teacher_acquired='" + teacher_acquired + '\'' +
                    '}';
        }

        public String getTeacher_acquired() {
            return teacher_acquired;
        }

        public void setTeacher_acquired(String teacher_acquired) {
            this.teacher_acquired = teacher_acquired;
        }
    }
}
