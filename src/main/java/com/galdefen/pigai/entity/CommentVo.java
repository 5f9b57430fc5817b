/*
 * Holds a server reply listing comments: a status flag, a message and a list of CommentData rows,
 * where a row may carry one ReplayData reply. CommentData and ReplayData are both non-static inner
 * classes, so a reply is tied to a CommentData instance, which is in turn tied to a CommentVo
 * instance. Every field other than the list and the reply is a string defaulting to "". The
 * getters return stored values unchanged.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class CommentVo extends BaseVo {

    private static final long serialVersionUID = -7127831036236635642L;
    private String flag = "";
    /**
     * Null until setData runs; getData then returns that same list, not a copy.
     */
    private List<CommentData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "CommentVo{" +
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

    public List<CommentData> getData() {
        return data;
    }

    public void setData(List<CommentData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A single comment with its author, content, target and optional reply. As an inner class, it
     * can only be created through a CommentVo instance.
     */
    public class CommentData implements Serializable {
        /**
         * The one object field in a row, null until setReply runs. Nothing here keeps it in step
         * with is_reply, so a row can report is_reply "1" while reply is still null, or the
         * reverse.
         */
        private ReplayData reply;
        private String id = "";
        private String is_show = "";
        private String from_uid = "";
        private String create_time = "";
        private String comment_content = "";//评论内容
        private String from_nick_name = "";
        private String type = "";//1-文章，2-作文，3-练习作文
        /**
         * type tells what type_id points to: with type "2" and type_id "57", the comment belongs
         * to composition 57.
         */
        private String type_id = "";//文章id或作文id
        private String is_reply = "";//是否有回复 0-无，1-有
        private String from_header = "";//用户头像
        private String gender = "";
        private String user_type = "";//用户类型 0=普通用户，1=教师

        @Override
        public String toString() {
            // Prints reply last although it is declared first; an unset reply shows as null.
            return "CommentData{" +
                    "id='" + id + '\'' +
                    ", is_show='" + is_show + '\'' +
                    ", from_uid='" + from_uid + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", comment_content='" + comment_content + '\'' +
                    ", from_nick_name='" + from_nick_name + '\'' +
                    ", type='" + type + '\'' +
                    ", type_id='" + type_id + '\'' +
                    ", is_reply='" + is_reply + '\'' +
                    ", from_header='" + from_header + '\'' +
                    ", gender='" + gender + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", reply=" + reply +
                    '}';
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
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

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getFrom_nick_name() {
            return from_nick_name;
        }

        public void setFrom_nick_name(String from_nick_name) {
            this.from_nick_name = from_nick_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(String is_reply) {
            this.is_reply = is_reply;
        }

        public String getFrom_header() {
            return from_header;
        }

        public void setFrom_header(String from_header) {
            this.from_header = from_header;
        }

        /**
         * May return null, so callers must check before reading the reply's fields.
         */
        public ReplayData getReply() {
            return reply;
        }

        public void setReply(ReplayData reply) {
            this.reply = reply;
        }

        /**
         * Being an inner class of CommentData, a reply can only be created through a CommentData
         * instance.
         */
        public class ReplayData implements Serializable {
            private String id = "";
            /**
             * Nothing here checks that comment_id matches the id of the CommentData holding this
             * reply.
             */
            private String comment_id = "";
            private String reply_content = "";
            private String from_uid = "";
            private String create_time = "";
            private String reply_nick_name = "";

            @Override
            public String toString() {
                // Lists the six reply fields in declaration order, each in single quotes.
                return "ReplayData{" +
                        "id='" + id + '\'' +
                        ", comment_id='" + comment_id + '\'' +
                        ", reply_content='" + reply_content + '\'' +
                        ", from_uid='" + from_uid + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", reply_nick_name='" + reply_nick_name + '\'' +
                        '}';
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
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

            public String getReply_nick_name() {
                return reply_nick_name;
            }

            public void setReply_nick_name(String reply_nick_name) {
                this.reply_nick_name = reply_nick_name;
            }
        }

    }

}
