/*
 * Wraps a single comment on an order in a flag/data/msg envelope: the outer object carries a
 * status flag and a message string, and the nested OrderCommentData carries the comment record
 * itself. Access is through plain getters and setters with no validation. Both classes override
 * toString to print every field, and the outer one prints data through the nested object's own
 * toString.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

public class OrderCommentVo extends BaseVo {
    private static final long serialVersionUID = 7740923373658841622L;

    /**flag: "",
     * data:null,
     * msg:""*/
    private String flag = "";
    /**
     * data has no initializer, so it stays null until setData is called, and toString then prints
     * "data=null" instead of failing; flag and msg default to "".
     */
    private OrderCommentData data;
    private String msg = "";

    @Override
    public String toString() {
        return "OrderCommentVo{" +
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

    public OrderCommentData getData() {
        return data;
    }

    public void setData(OrderCommentData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * OrderCommentData is a non-static inner class, so code outside this class needs an enclosing
     * instance to create one, as in vo.new OrderCommentData().
     */
    public class OrderCommentData implements Serializable {
        /**
         * All nine fields, including star_level_score and create_time, are strings defaulting to
         * "", so a caller that wants a number or a date must parse it and handle the empty case;
         * for example Integer.parseInt("") throws NumberFormatException.
         */
        private String evaluation_content = "";
        private String id = "";
        private String to_uid = "";
        private String from_uid = "";
        private String create_time = "";
        private String type = "";
        private String star_level_score = "";
        private String reply_content = "";
        private String type_id = "";
        /**
         * Lists the nine fields in declaration order with each value in single quotes, so an unset
         * field shows as type_id='' and a field set to null shows as type_id='null'.
         */
        @Override
        public String toString() {
            return "OrderCommentData{" +
                    "evaluation_content='" + evaluation_content + '\'' +
                    ", id='" + id + '\'' +
                    ", to_uid='" + to_uid + '\'' +
                    ", from_uid='" + from_uid + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", type='" + type + '\'' +
                    ", star_level_score='" + star_level_score + '\'' +
                    ", reply_content='" + reply_content + '\'' +
                    ", type_id='" + type_id + '\'' +
                    '}';
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getEvaluation_content() {
            return evaluation_content;
        }

        public void setEvaluation_content(String evaluation_content) {
            this.evaluation_content = evaluation_content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStar_level_score() {
            return star_level_score;
        }

        public void setStar_level_score(String star_level_score) {
            this.star_level_score = star_level_score;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
}
