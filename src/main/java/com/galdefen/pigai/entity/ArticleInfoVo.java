/*
 * Holds the reply for one article's details: a status flag, a message and an ArticleInfoData
 * carrying the article text, author, study section, tags and the reader's collect and like state.
 * ArticleInfoData and its nested ArticleTagData are both static nested classes and Serializable,
 * so each can be built on its own. Apart from data and the tag list, which stay null until set,
 * every field is a string defaulting to "". The getters return stored values unchanged.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

public class ArticleInfoVo extends BaseVo {

    private static final long serialVersionUID = 2301062877469811030L;
    private String flag = "";
    private ArticleInfoData data;
    private String msg = "";

    @Override
    public String toString() {
        // flag is printed without quotes while msg is quoted; data comes from
        // ArticleInfoData.toString, or prints null when unset.
        return "ArticleInfoVo{" +
                "flag=" + flag +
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
     * Returns null when no data was set, so callers must check before reading article fields.
     */
    public ArticleInfoData getData() {
        return data;
    }

    public void setData(ArticleInfoData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ArticleInfoData implements Serializable {
        /**
         * This is the only list field, null until setArticle_tag runs. Each tag is an
         * ArticleTagData with its own three IDs and a name.
         */
        private List<ArticleTagData> article_tag;
        private String study_section = "";//学段
        private String study_section_name = "";//学段名称
        private String author_name = "";//作者名称
        /**
         * Flags such as is_show, is_open, is_collect and is_thumb_up are kept as strings; their
         * values come from the server and are not checked here.
         */
        private String is_show = "";//是否显示作者信息
        private String article_title = "";//文章标题
        private String article_id = "";//文章id
        private String article_keywords = "";//关键字
        private String create_time = "";//创建时间
        private String is_open = "";//是否开放
        private String article_content = "";//文章详细内容
        private String article_abs = "";//文章摘要
        private String author_id = "";//作者id
        private String article_type = "";//文章类型
        private String article_thumbnail = "";
        private String article_homepage_pic = "";//作者头像
        private String is_collect = "";//是否收藏
        private String is_thumb_up = "";//是否点赞

        @Override
        public String toString() {
            // Wraps the tag list in quotes and prints each tag through ArticleTagData.toString.
            // study_section_name is the one field left out.
            return "ArticleInfoData{" +
                    "article_tag='" + article_tag + '\'' +
                    ", study_section='" + study_section + '\'' +
                    ", author_name='" + author_name + '\'' +
                    ", is_show='" + is_show + '\'' +
                    ", article_title='" + article_title + '\'' +
                    ", article_id='" + article_id + '\'' +
                    ", article_keywords='" + article_keywords + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", is_open='" + is_open + '\'' +
                    ", article_content='" + article_content + '\'' +
                    ", article_abs='" + article_abs + '\'' +
                    ", author_id='" + author_id + '\'' +
                    ", article_thumbnail='" + article_thumbnail + '\'' +
                    ", article_homepage_pic='" + article_homepage_pic + '\'' +
                    ", article_type='" + article_type + '\'' +
                    ", is_collect='" + is_collect + '\'' +
                    ", is_thumb_up='" + is_thumb_up + '\'' +
                    '}';
        }

        public String getArticle_homepage_pic() {
            return article_homepage_pic;
        }

        public void setArticle_homepage_pic(String article_homepage_pic) {
            this.article_homepage_pic = article_homepage_pic;
        }

        public String getStudy_section_name() {
            return study_section_name;
        }

        public void setStudy_section_name(String study_section_name) {
            this.study_section_name = study_section_name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public String getStudy_section() {
            return study_section;
        }

        public void setStudy_section(String study_section) {
            this.study_section = study_section;
        }

        /**
         * Changing is_collect or is_thumb_up through these setters only updates this object.
         */
        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_thumb_up() {
            return is_thumb_up;
        }

        public void setIs_thumb_up(String is_thumb_up) {
            this.is_thumb_up = is_thumb_up;
        }

        public String getArticle_thumbnail() {
            return article_thumbnail;
        }

        public void setArticle_thumbnail(String article_thumbnail) {
            this.article_thumbnail = article_thumbnail;
        }

        /**
         * Returns the stored list itself, which may be null, so callers that loop over the tags
         * must check for null first.
         */
        public List<ArticleTagData> getArticle_tag() {
            return article_tag;
        }

        public void setArticle_tag(List<ArticleTagData> article_tag) {
            this.article_tag = article_tag;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticle_keywords() {
            return article_keywords;
        }

        public void setArticle_keywords(String article_keywords) {
            this.article_keywords = article_keywords;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        /**
         * Returns article_content exactly as stored. Unlike AppUpdateData.getUpdate_info, no
         * processing is applied here.
         */
        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_abs() {
            return article_abs;
        }

        public void setArticle_abs(String article_abs) {
            this.article_abs = article_abs;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        /*文章标签*/
        public static class ArticleTagData implements Serializable {
            /**
             * Each tag carries three ID strings, son_id, parent_id and grandson_id, plus a name,
             * all defaulting to "".
             */
            private String son_id = "";
            private String parent_id = "";
            private String grandson_id = "";
            private String name = "";

            @Override
            public String toString() {
                // Prints the four fields in declaration order, each in single quotes.
                return "ArticleTagData{" +
                        "son_id='" + son_id + '\'' +
                        ", parent_id='" + parent_id + '\'' +
                        ", grandson_id='" + grandson_id + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }

            public String getSon_id() {
                return son_id;
            }

            public void setSon_id(String son_id) {
                this.son_id = son_id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getGrandson_id() {
                return grandson_id;
            }

            public void setGrandson_id(String grandson_id) {
                this.grandson_id = grandson_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }

}
