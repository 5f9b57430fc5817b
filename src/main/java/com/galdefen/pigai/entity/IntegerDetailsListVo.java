/*
 * Holds one list response of points-history records: flag and msg strings plus a list of
 * IntegerDetailsListData rows, each describing one points change with its task, amount and time.
 * String fields default to "" and the list defaults to null until setData runs. The row class is a
 * non-static inner class, so building a row by hand needs an enclosing instance, as in vo.new
 * IntegerDetailsListData(). Nothing in the class checks or converts values; every field is stored
 * and returned as given.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class IntegerDetailsListVo extends BaseVo {

    private static final long serialVersionUID = 36283727346403053L;

    private String flag = "";
    private String msg = "";


    /**
     * Null until set; callers iterating the records must check for null first.
     */
    private List<IntegerDetailsListData> data;

    @Override
    public String toString() {
        // Unlike HomeExampleListVo, the list is printed inside single quotes, as data='[...]'.
        return "IntegerDetailsListVo{" +
                "flag='" + flag + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public List<IntegerDetailsListData> getData() {
        return data;
    }

    public void setData(List<IntegerDetailsListData> data) {
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public class IntegerDetailsListData implements Serializable{

        private String id = "";//	String	id
        /**
         * The type code is text, so compare with "1".equals(...) or "2".equals(...); the default
         * "" matches neither.
         */
        private String score_type = "";//	String	积分方式：1奖励规则 2积分兑换
        private String task_content = "";//	String	任务内容
        private String create_time = "";//	String	创建时间
        /**
         * The amount is a string; summing records needs parsing, and the default "" makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String score = "";//	String	积分
        private String task_title = "";//	String	任务标题
        private String score_content = "";//	String	获取积分的方式
        private String user_id = "";//	String	用户id

        @Override
        public String toString() {
            return "IntegerDetailsListData{" +
                    "id='" + id + '\'' +
                    ", score_type='" + score_type + '\'' +
                    ", task_content='" + task_content + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", score='" + score + '\'' +
                    ", task_title='" + task_title + '\'' +
                    ", score_content='" + score_content + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScore_type() {
            return score_type;
        }

        public void setScore_type(String score_type) {
            this.score_type = score_type;
        }

        public String getTask_content() {
            return task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getScore_content() {
            return score_content;
        }

        public void setScore_content(String score_content) {
            this.score_content = score_content;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
