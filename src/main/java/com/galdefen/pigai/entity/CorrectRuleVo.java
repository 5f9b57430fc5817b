/*
 * Models a correction-rule response in three levels: a top object with flag and msg strings and a
 * list of CorrectRuleData, each carrying a cor_type and a list of CorrectRuleChildData whose
 * fields are all strings. Both nested types are non-static inner classes, so each instance is tied
 * to an enclosing instance of the type above it. Each level's toString chains into the next
 * through the lists' own toString, giving one nested dump of the whole tree.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.util.List;

/**
 * 类 描述：批改规则实体
 * 备注消息：批改规则实体
 */
public class CorrectRuleVo extends BaseVo {

    private static final long serialVersionUID = -2841033939020325870L;
    /**
     * flag and msg start as empty strings, while data stays null until setData is called, so
     * callers must null-check the list before iterating.
     */
    private String flag = "";
    private List<CorrectRuleData> data;
    private String msg = "";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<CorrectRuleData> getData() {
        return data;
    }

    public void setData(List<CorrectRuleData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CorrectRuleVo{"
                + "flag='" + flag + '\''
                + ", data=" + data
                + ", msg='" + msg + '\''
                + '}';
    }

    /**
     * As a non-static inner class, it can only be created through an existing CorrectRuleVo, for
     * example outer.new CorrectRuleData().
     */
    public class CorrectRuleData {

        private String cor_type;
        private List<CorrectRuleChildData> correct_list;

        public String getCor_type() {
            return cor_type;
        }

        public void setCor_type(String cor_type) {
            this.cor_type = cor_type;
        }

        public List<CorrectRuleChildData> getCorrect_list() {
            return correct_list;
        }

        public void setCorrect_list(List<CorrectRuleChildData> correct_list) {
            this.correct_list = correct_list;
        }

        /**
         * Every value here is a String, so numeric-looking fields such as total_comment_word_num,
         * postil_num and order_price must be parsed before use; none has a default, so unset ones
         * read as null.
         */
        public class CorrectRuleChildData {

            private String id;
            private String total_comment_word_num;
            private String cor_type;
            private String create_time;
            private String postil_num;
            private String order_price;

            @Override
            public String toString() {
                return "CorrectRuleChildData{"
                        + "id='" + id
                        + '\'' + ", total_comment_word_num='" + total_comment_word_num
                        + '\'' + ", cor_type='" + cor_type
                        + '\'' + ", create_time='" + create_time
                        + '\'' + ", postil_num='" + postil_num
                        + '\'' + ", order_price='" + order_price + '\''
                        + '}';
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTotal_comment_word_num() {
                return total_comment_word_num;
            }

            public void setTotal_comment_word_num(String total_comment_word_num) {
                this.total_comment_word_num = total_comment_word_num;
            }

            public String getCor_type() {
                return cor_type;
            }

            public void setCor_type(String cor_type) {
                this.cor_type = cor_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPostil_num() {
                return postil_num;
            }

            public void setPostil_num(String postil_num) {
                this.postil_num = postil_num;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }
        }


        /**
         * A null correct_list prints as "null" rather than failing, because string concatenation
         * converts null references to that text.
         */
        @Override
        public String toString() {
            return "CorrectRuleData{"
                    + "cor_type='" + cor_type
                    + '\'' + ", correct_list=" + correct_list + '}';
        }

    }
}
