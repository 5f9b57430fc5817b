/*
 * Holds a search result of essay comments as a list of SearchResultComChildData items, each
 * carrying author, grade, genre, score, content and picture fields. Unlike the order responses, it
 * has no flag or message, only the data list, which stays null until setData is called. Accessors
 * store and return values unchanged, and toString renders the list through each item's toString.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：查询作文批语列表结果
 *
 */
public class SearchResultComData extends BaseVo {

	private static final long serialVersionUID = 8325012257100318801L;

	private List<SearchResultComChildData> data;

	@Override
	public String toString() {
		return "SearchResultComData{" +
				"data=" + data +
				'}';
	}

	/**
	 * Returns the stored list, not a copy, so edits through it change this result.
	 */
	public List<SearchResultComChildData> getData() {
		return data;
	}
	public void setData(List<SearchResultComChildData> data) {
		this.data = data;
	}

	public class SearchResultComChildData implements Serializable {

		/**
		 * Every String field here starts as "", so unset values print as '' and getters return "";
		 * pic_list alone has no initializer and stays null.
		 */
		private String user_id = "";			//用户id
		private String study_section = "";			//学段
		private String study_rank = "";			//年级
		private String match_compos_name ="";	//命题类型名称
		private String compos_genre_name ="";	//体裁名称
		private String compos_genre = "";		//作文体裁
		private String match_compos ="";		//命题类型
		/**
		 * Check example_type before choosing a name field: per the notes, "0" pairs with user_name
		 * and "1" with cor_teacher, and the initial "" matches neither.
		 */
		private String example_type = "";		//0原创 1公布
		private String user_name = "";			//用户名（0原创）
		private String cor_teacher = "";		//老师id（1公布）
		private String fraction = "";			//评分
		private String compos_content = "";		//作文正文
		private String head_pic = "";			//头像(缩略图)
		private String content_type = "";		//内容来源 1拍照 2手输
		private String compos_title = "";		//作文题目
		private String type_id = "";			//作文类型
		private String correct_example_id = "";//主键id
		private String example_no = "";		//批改范例编号
		private List<OrderPicInfo> pic_list;	//图片信息列表

		/**
		 * Though it declares no parameters, this inner-class constructor needs an enclosing
		 * instance, as in result.new SearchResultComChildData().
		 */
		public SearchResultComChildData() {

		}

		/**
		 * Lists every field in declaration order, strings quoted, pic_list through the list's own
		 * toString, so it reads pic_list=null when no pictures were set.
		 */
		@Override
		public String toString() {
			return "SearchResultComChildData{" +
					"user_id='" + user_id + '\'' +
					", study_section='" + study_section + '\'' +
					", study_rank='" + study_rank + '\'' +
					", match_compos_name='" + match_compos_name + '\'' +
					", compos_genre_name='" + compos_genre_name + '\'' +
					", compos_genre='" + compos_genre + '\'' +
					", match_compos='" + match_compos + '\'' +
					", example_type='" + example_type + '\'' +
					", user_name='" + user_name + '\'' +
					", cor_teacher='" + cor_teacher + '\'' +
					", fraction='" + fraction + '\'' +
					", compos_content='" + compos_content + '\'' +
					", head_pic='" + head_pic + '\'' +
					", content_type='" + content_type + '\'' +
					", compos_title='" + compos_title + '\'' +
					", type_id='" + type_id + '\'' +
					", correct_example_id='" + correct_example_id + '\'' +
					", example_no='" + example_no + '\'' +
					", pic_list=" + pic_list +
					'}';
		}

		//添加getset方法

		public String getStudy_section() {
			return study_section;
		}

		public void setStudy_section(String study_section) {
			this.study_section = study_section;
		}

		public String getMatch_compos_name() {
			return match_compos_name;
		}

		public void setMatch_compos_name(String match_compos_name) {
			this.match_compos_name = match_compos_name;
		}

		public String getCompos_genre_name() {
			return compos_genre_name;
		}

		public void setCompos_genre_name(String compos_genre_name) {
			this.compos_genre_name = compos_genre_name;
		}

		public String getCompos_genre() {
			return compos_genre;
		}

		public void setCompos_genre(String compos_genre) {
			this.compos_genre = compos_genre;
		}

		public String getMatch_compos() {
			return match_compos;
		}

		public void setMatch_compos(String match_compos) {
			this.match_compos = match_compos;
		}

		/**
		 * Returns the stored list itself, or null when setPic_list was never called.
		 */
		public List<OrderPicInfo> getPic_list() {
			return pic_list;
		}

		/**
		 * Keeps the caller's list by reference, so later changes to it show through this item.
		 */
		public void setPic_list(List<OrderPicInfo> pic_list) {
			this.pic_list = pic_list;
		}

		public String getExample_no() {
			return example_no;
		}

		public void setExample_no(String example_no) {
			this.example_no = example_no;
		}

		public String getCorrect_example_id() {
			return correct_example_id;
		}
		public void setCorrect_example_id(String correct_example_id) {
			this.correct_example_id = correct_example_id;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String getExample_type() {
			return example_type;
		}
		public void setExample_type(String example_type) {
			this.example_type = example_type;
		}
		public String getUser_name() {
			return user_name;
		}
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		public String getCor_teacher() {
			return cor_teacher;
		}
		public void setCor_teacher(String cor_teacher) {
			this.cor_teacher = cor_teacher;
		}
		/**
		 * The score is kept as text, so comparing or averaging scores needs parsing first, and the
		 * initial "" will not parse as a number.
		 */
		public String getFraction() {
			return fraction;
		}
		public void setFraction(String fraction) {
			this.fraction = fraction;
		}
		public String getCompos_content() {
			return compos_content;
		}
		public void setCompos_content(String compos_content) {
			this.compos_content = compos_content;
		}
		public String getHead_pic() {
			return head_pic;
		}
		public void setHead_pic(String head_pic) {
			this.head_pic = head_pic;
		}
		public String getContent_type() {
			return content_type;
		}
		public void setContent_type(String content_type) {
			this.content_type = content_type;
		}
		public String getCompos_title() {
			return compos_title;
		}
		public void setCompos_title(String compos_title) {
			this.compos_title = compos_title;
		}
		public String getType_id() {
			return type_id;
		}
		/**
		 * As with the other setters, the value is stored unchecked, so passing null replaces the
		 * "" default and toString then prints 'null'.
		 */
		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

	}
}
