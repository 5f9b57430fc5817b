/*
 * Holds one member order-list response: a flag string, a message string and a list of
 * OrderListData items, each carrying one order's essay, payment, teacher and student fields plus a
 * list of OrderPicInfo pictures. Every accessor stores or returns the value exactly as given, with
 * no checks or conversion, so codes such as payment or urgency stay strings like "1" and "2", and
 * only create_time is numeric. Calling toString on the outer object prints the list, which calls
 * each item's toString in turn, so one call renders the whole response.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：订单列表
 * 会员的我的订单列表
 *
 */
public class OrderListVo extends BaseVo {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible field changes;
	 * altering the value makes previously serialized objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -9023332117287893957L;
	
	/**
	 * flag and msg start as empty strings, so their getters and toString give "" rather than null
	 * until set, while data has no initializer and stays null until setData is called, so callers
	 * need a null check before iterating.
	 */
	private String flag = "";
	//数据部分
	private List<OrderListData> data;
	//消息部分
	private String msg = "";
	
	@Override
	public String toString() {
		// The data list is appended through List.toString, giving each item's own toString inside
		// square brackets, or the text null when no list was set.
		return "OrderListVo{" +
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
	/**
	 * Returns the same list object that was passed to setData, not a copy, so adding or removing
	 * items through it changes this response.
	 */
	public List<OrderListData> getData() {
		return data;
	}
	public void setData(List<OrderListData> data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	//订单列表item类
	public class OrderListData implements Serializable{
		/**
		 * The item class has its own serialVersionUID, separate from the outer one; since it is a
		 * non-static inner class, serializing an item also writes the hidden reference to its
		 * enclosing OrderListVo.
		 */
		private static final long serialVersionUID = 7791291207992936689L;

		/**
		 * Only these four fields start as empty strings; every other String field below has no
		 * initializer and stays null, so toString prints 'null' for them until set.
		 */
		private String match_compos_name ="";
		private String compos_genre_name ="";
		private String compos_genre ="";
		private String match_compos ="";



		private String compos_type;
		private String fraction;
		private String cor_type;
        private String compos_id;
		private String auto_order_status;
		private String auto_order_no;

		/**
		 * These yes/no flags are strings holding "1" or "2", so test them as strings, for example
		 * "1".equals(getIs_pay()), which also yields false when the value is still null.
		 */
		private String is_urgent;			//是否加急 1是  2否
		private String is_open;				//是否公开  1是  2否
		private String is_pay;				//是否支付  1是  2否
		private String is_comfirm;			//是否用户确认  1是  2否
		private String is_after_sale;		//是否申请售后	1是  2否
		private String is_respond;			//是否回应  1是  2否

		private String compos_fee;			//订单金额
		private String order_status;		//订单状态
		private String audit_content;		//是否推荐到在线作文
		private String study_section;		//学段
		private String study_rank;		//年级
		private String content_type;		//内容来源  1拍照  2手输
		/**
		 * create_time is the only primitive field, so an item that never had it set reports 0
		 * rather than null from getCreate_time and toString.
		 */
		private long create_time;			//创建时间
		private String phone;				//手机号码
		private String compos_content;		//作文正文
		private String marking_requirement;	//批改要求
		private String order_no;			//订单编号

        private String proposition_requirement;//命题要求
		private String proposition_requirement_pic;//命题要求图片

		private String cor_teacher; //老师id
		private String compos_title; //作文标题
		private String compos_level; //作文等级
		private String teacher_name; //老师名称
		private String teacher_pic;//老师头像
		/**
		 * Gender codes use 1 and 0, unlike the 1/2 yes/no flags above, so a check written for one
		 * set of codes gives wrong answers on the other.
		 */
		private String teacher_gender; //老师性别  1男  0女

		private String student_name; //学生名称
		private String student_pic;//学生头像
		private String gender; //性别  1男  0女
		private String teacher_school;
		private String charge_id;

		//图片地址列表
		private List<OrderPicInfo> pic_list;

		/**
		 * Though it declares no parameters, this is an inner-class constructor, so it needs an
		 * enclosing OrderListVo and is called as vo.new OrderListData().
		 */
		public OrderListData() {

		}

		/**
		 * Fields are listed in declaration order, each string in single quotes, so an unset one
		 * reads 'null'; a field added to the class has to be added here as well to appear in logs.
		 */
		@Override
		public String toString() {
			return "OrderListData{" +
					"match_compos_name='" + match_compos_name + '\'' +
					", compos_genre_name='" + compos_genre_name + '\'' +
					", compos_genre='" + compos_genre + '\'' +
					", match_compos='" + match_compos + '\'' +
					", compos_type='" + compos_type + '\'' +
					", fraction='" + fraction + '\'' +
					", cor_type='" + cor_type + '\'' +
					", compos_id='" + compos_id + '\'' +
					", auto_order_status='" + auto_order_status + '\'' +
					", auto_order_no='" + auto_order_no + '\'' +
					", is_urgent='" + is_urgent + '\'' +
					", is_open='" + is_open + '\'' +
					", is_pay='" + is_pay + '\'' +
					", is_comfirm='" + is_comfirm + '\'' +
					", is_after_sale='" + is_after_sale + '\'' +
					", is_respond='" + is_respond + '\'' +
					", compos_fee='" + compos_fee + '\'' +
					", order_status='" + order_status + '\'' +
					", audit_content='" + audit_content + '\'' +
					", study_section='" + study_section + '\'' +
					", study_rank='" + study_rank + '\'' +
					", content_type='" + content_type + '\'' +
					", create_time=" + create_time +
					", phone='" + phone + '\'' +
					", compos_content='" + compos_content + '\'' +
					", marking_requirement='" + marking_requirement + '\'' +
					", order_no='" + order_no + '\'' +
					", proposition_requirement='" + proposition_requirement + '\'' +
					", proposition_requirement_pic='" + proposition_requirement_pic + '\'' +
					", cor_teacher='" + cor_teacher + '\'' +
					", compos_title='" + compos_title + '\'' +
					", compos_level='" + compos_level + '\'' +
					", teacher_name='" + teacher_name + '\'' +
					", teacher_pic='" + teacher_pic + '\'' +
					", teacher_gender='" + teacher_gender + '\'' +
					", student_name='" + student_name + '\'' +
					", student_pic='" + student_pic + '\'' +
					", gender='" + gender + '\'' +
					", teacher_school='" + teacher_school + '\'' +
					", charge_id='" + charge_id + '\'' +
					", pic_list=" + pic_list +
					'}';
		}

		//添加getset方法
		public String getTeacher_gender() {
			return teacher_gender;
		}

		public void setTeacher_gender(String teacher_gender) {
			this.teacher_gender = teacher_gender;
		}

		public String getStudent_name() {
			return student_name;
		}

		public void setStudent_name(String student_name) {
			this.student_name = student_name;
		}

		public String getStudent_pic() {
			return student_pic;
		}

		public void setStudent_pic(String student_pic) {
			this.student_pic = student_pic;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getAuto_order_status() {
			return auto_order_status;
		}

		public void setAuto_order_status(String auto_order_status) {
			this.auto_order_status = auto_order_status;
		}

		public String getAuto_order_no() {
			return auto_order_no;
		}

		public void setAuto_order_no(String auto_order_no) {
			this.auto_order_no = auto_order_no;
		}

		public String getIs_respond() {
			return is_respond;
		}

		public void setIs_respond(String is_respond) {
			this.is_respond = is_respond;
		}

		public String getIs_after_sale() {
			return is_after_sale;
		}

		public void setIs_after_sale(String is_after_sale) {
			this.is_after_sale = is_after_sale;
		}

		public String getIs_comfirm() {
			return is_comfirm;
		}

		public void setIs_comfirm(String is_comfirm) {
			this.is_comfirm = is_comfirm;
		}

		public String getAudit_content() {
			return audit_content;
		}

		public void setAudit_content(String audit_content) {
			this.audit_content = audit_content;
		}

		public String getProposition_requirement_pic() {
			return proposition_requirement_pic;
		}

		public void setProposition_requirement_pic(String proposition_requirement_pic) {
			this.proposition_requirement_pic = proposition_requirement_pic;
		}

		public String getStudy_rank() {
			return study_rank;
		}

		public void setStudy_rank(String study_rank) {
			this.study_rank = study_rank;
		}

		/**
		 * Returns "" when never set, because of the field initializer, whereas getters for fields
		 * without one, such as getCompos_id, return null.
		 */
		public String getMatch_compos_name() {
			return match_compos_name;
		}

		public void setMatch_compos_name(String match_compos_name) {
			this.match_compos_name = match_compos_name;
		}

		public String getMatch_compos() {
			return match_compos;
		}

		public void setMatch_compos(String match_compos) {
			this.match_compos = match_compos;
		}

		/**
		 * Returns the stored list itself; with no setPic_list call it is null, so check before
		 * iterating the pictures.
		 */
		public List<OrderPicInfo> getPic_list() {
			return pic_list;
		}

		/**
		 * Keeps the caller's list by reference, so later changes the caller makes to that list
		 * show through this item.
		 */
		public void setPic_list(List<OrderPicInfo> pic_list) {
			this.pic_list = pic_list;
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

		public String getCompos_id() {
			return compos_id;
		}

		public void setCompos_id(String compos_id) {
			this.compos_id = compos_id;
		}

		public String getTeacher_pic() {
			return teacher_pic;
		}
		public void setTeacher_pic(String teacher_pic) {
			this.teacher_pic = teacher_pic;
		}
		public String getCompos_type() {
			return compos_type;
		}
		public void setCompos_type(String compos_type) {
			this.compos_type = compos_type;
		}
		public String getFraction() {
			return fraction;
		}
		public void setFraction(String fraction) {
			this.fraction = fraction;
		}
		public String getCor_type() {
			return cor_type;
		}
		public void setCor_type(String cor_type) {
			this.cor_type = cor_type;
		}
		public String getIs_urgent() {
			return is_urgent;
		}
		public void setIs_urgent(String is_urgent) {
			this.is_urgent = is_urgent;
		}
		public String getIs_open() {
			return is_open;
		}
		public void setIs_open(String is_open) {
			this.is_open = is_open;
		}
		public String getIs_pay() {
			return is_pay;
		}
		public void setIs_pay(String is_pay) {
			this.is_pay = is_pay;
		}
		/**
		 * The fee is a String, so any arithmetic needs the caller to parse it; an unset fee is
		 * null, and a blank one makes Double.parseDouble or new BigDecimal throw.
		 */
		public String getCompos_fee() {
			return compos_fee;
		}
		public void setCompos_fee(String compos_fee) {
			this.compos_fee = compos_fee;
		}
		public String getOrder_status() {
			return order_status;
		}
		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}
		public String getStudy_section() {
			return study_section;
		}
		public void setStudy_section(String study_section) {
			this.study_section = study_section;
		}
		public String getContent_type() {
			return content_type;
		}
		public void setContent_type(String content_type) {
			this.content_type = content_type;
		}
		public long getCreate_time() {
			return create_time;
		}
		/**
		 * Accepts any long without range checks, including 0 and negative values.
		 */
		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public String getCompos_content() {
			return compos_content;
		}
		public void setCompos_content(String compos_content) {
			this.compos_content = compos_content;
		}
		public String getMarking_requirement() {
			return marking_requirement;
		}
		public void setMarking_requirement(String marking_requirement) {
			this.marking_requirement = marking_requirement;
		}
		public String getOrder_no() {
			return order_no;
		}
		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}
		public String getProposition_requirement() {
			return proposition_requirement;
		}
		public void setProposition_requirement(String proposition_requirement) {
			this.proposition_requirement = proposition_requirement;
		}
		public String getCor_teacher() {
			return cor_teacher;
		}
		public void setCor_teacher(String cor_teacher) {
			this.cor_teacher = cor_teacher;
		}
		public String getCompos_title() {
			return compos_title;
		}
		public void setCompos_title(String compos_title) {
			this.compos_title = compos_title;
		}
		public String getCompos_level() {
			return compos_level;
		}
		public void setCompos_level(String compos_level) {
			this.compos_level = compos_level;
		}
		public String getTeacher_name() {
			return teacher_name;
		}
		public void setTeacher_name(String teacher_name) {
			this.teacher_name = teacher_name;
		}
		public String getTeacher_school() {
			return teacher_school;
		}
		public void setTeacher_school(String teacher_school) {
			this.teacher_school = teacher_school;
		}
		public String getCharge_id() {
			return charge_id;
		}
		public void setCharge_id(String charge_id) {
			// Like every setter here, stores the value without validation, so an empty string and
			// null are both kept as given.
			this.charge_id = charge_id;
		}
	}

}
