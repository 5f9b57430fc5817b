/*
 * Holds a server reply for banner ads: a status flag, a message and a list of AdListData rows,
 * each a flat set of ad fields kept as strings. The flag and message default to empty strings,
 * while the list stays null until setData is called, so callers that read getData must handle
 * null. AdListData is a non-static inner class, so every row is tied to an enclosing AdListVo
 * instance and can only be created through one. AdVpVo reads ad_pic from these rows to load banner
 * pictures.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/*
* 轮播图*/
public class AdListVo extends BaseVo {
    private static final long serialVersionUID = 7740923373658841622L;
    /**
     * Empty-string defaults mean getFlag and getMsg return "" rather than null when the reply left
     * them out.
     */
    private String flag = "";
    private String msg = "";
    /**
     * Unlike the string fields, this has no default: the list is null until setData stores one.
     * The getter hands back that same list, so changes made through it show in this object.
     */
    private List<AdListData> data;

    @Override
    public String toString() {
        // Prints flag, data and msg. The list part comes from the list's own toString, which calls
        // AdListData.toString for each row.
        return "ExampleListVo{" +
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

    public List<AdListData> getData() {
        return data;
    }

    public void setData(List<AdListData> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Being an inner class, each row keeps a reference to the AdListVo it was created from. The
     * Serializable marker is declared on the row itself.
     */
    public  class  AdListData implements Serializable{
        /**
         * Every field, including sizes, counts and times, is a string defaulting to "". Numeric
         * use needs parsing, and an unset field reads as "" rather than null.
         */
        private String ad_no="";
        private String ad_pic ="";
        private String stop_time="";
        private String ad_width="";
        private String ad_height="";
        private String ad_position_id="";
        private String ad_adress="";
        private String ad_content="";
        private String describes="";//简介
        private String is_show="";
        private String ad_name="";//广告名称
        private String click_number="";//点击数量
        private String create_time="";
        private String ad_position_name="";

        @Override
        public String toString() {
            // Lists all fourteen fields in declaration order, each wrapped in single quotes.
            return "AdListData{" +
                    "ad_no='" + ad_no + '\'' +
                    ", ad_pic='" + ad_pic + '\'' +
                    ", stop_time='" + stop_time + '\'' +
                    ", ad_width='" + ad_width + '\'' +
                    ", ad_height='" + ad_height + '\'' +
                    ", ad_position_id='" + ad_position_id + '\'' +
                    ", ad_adress='" + ad_adress + '\'' +
                    ", ad_content='" + ad_content + '\'' +
                    ", describes='" + describes + '\'' +
                    ", is_show='" + is_show + '\'' +
                    ", ad_name='" + ad_name + '\'' +
                    ", click_number='" + click_number + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", ad_position_name='" + ad_position_name + '\'' +
                    '}';
        }

        public String getAd_content() {
            return ad_content;
        }

        public void setAd_content(String ad_content) {
            this.ad_content = ad_content;
        }

        public String getAd_no() {
            return ad_no;
        }

        public void setAd_no(String ad_no) {
            this.ad_no = ad_no;
        }

        /**
         * Returns the stored value unchanged. AdVpVo passes it through
         * AppVariables.INSTANCE.getImgUrl before Glide loads it.
         */
        public String getAd_pic() {
            return ad_pic;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public String getAd_width() {
            return ad_width;
        }

        public void setAd_width(String ad_width) {
            this.ad_width = ad_width;
        }

        public String getAd_height() {
            return ad_height;
        }

        public void setAd_height(String ad_height) {
            this.ad_height = ad_height;
        }

        public String getAd_position_id() {
            return ad_position_id;
        }

        public void setAd_position_id(String ad_position_id) {
            this.ad_position_id = ad_position_id;
        }

        public String getAd_adress() {
            return ad_adress;
        }

        public void setAd_adress(String ad_adress) {
            this.ad_adress = ad_adress;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        /**
         * Kept as a string like the other fields, so a count of 12 arrives and is returned as
         * "12".
         */
        public String getClick_number() {
            return click_number;
        }

        public void setClick_number(String click_number) {
            this.click_number = click_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAd_position_name() {
            return ad_position_name;
        }

        public void setAd_position_name(String ad_position_name) {
            this.ad_position_name = ad_position_name;
        }

    }
}
