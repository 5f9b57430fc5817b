/*
 * Holds a list of title-and-body text entries beside flag and msg strings; nothing here formats or
 * trims the text, which is stored and returned exactly as set.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：使用帮助、积分说明列表
 */
public class UserHelpListVo extends BaseVo {

    /**
     * Fixed serialization id; keep it stable so earlier serialized instances still load.
     */
    private static final long serialVersionUID = -5529310748632196481L;

    private String flag = "";
    /**
     * Null until setData runs, so check it before building any list from it.
     */
    private List<UserHelpListData> data;
    private String msg = "";

    @Override
    public String toString() {
        return "UserHelpListVo{" +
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

    public List<UserHelpListData> getData() {
        return data;
    }

    public void setData(List<UserHelpListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UserHelpListData implements Serializable {

        private String title = "";      //标题
        /**
         * toString prints the full body text, so the string for a long entry is equally long.
         */
        private String content = "";    //内容

        @Override
        public String toString() {
            return "UserHelpListData{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
