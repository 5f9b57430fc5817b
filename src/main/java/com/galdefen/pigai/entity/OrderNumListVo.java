/*
 * Holds one response for order counts: a flag string, a message string and a list of
 * OrderNumListData items, each pairing an order_num count with the after-sale, payment and status
 * codes it belongs to. Accessors store and return values unchanged.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：订单数量列表
 * 会员的我的订单列表
 *
 */
public class OrderNumListVo extends BaseVo {

	private static final long serialVersionUID = -3319913836663717624L;
	
	/**
	 * flag and msg start as "" while data stays null until setData is called.
	 */
	private String flag = "";
	//数据部分
	private List<OrderNumListData> data;
	//消息部分
	private String msg = "";
	
	@Override
	public String toString() {
		return "OrderNumListVo{" +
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
	public List<OrderNumListData> getData() {
		return data;
	}
	public void setData(List<OrderNumListData> data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	//订单数量列表item类
	public class OrderNumListData implements Serializable {

		/**
		 * All four item fields start as "", so an unset item prints empty values, not null, and
		 * its getters return "".
		 */
		private String is_after_sale = "";	//是否申请售后 1是  2否
		/**
		 * The count is text: summing needs Integer.parseInt, which throws NumberFormatException on
		 * the initial "", so skip or default empty values first.
		 */
		private String order_num = "";		//数量
		private String is_pay = "";			//是否支付		1是  2否
		private String order_status = "";	//订单状况  1批改中
											//			2完成批改
											//			3已退款
											//			4已取消

		@Override
		public String toString() {
			return "OrderNumListData{" +
					"is_after_sale='" + is_after_sale + '\'' +
					", order_num='" + order_num + '\'' +
					", is_pay='" + is_pay + '\'' +
					", order_status='" + order_status + '\'' +
					'}';
		}

		public String getIs_after_sale() {
			return is_after_sale;
		}
		public void setIs_after_sale(String is_after_sale) {
			this.is_after_sale = is_after_sale;
		}
		public String getOrder_num() {
			return order_num;
		}
		public void setOrder_num(String order_num) {
			this.order_num = order_num;
		}
		public String getIs_pay() {
			return is_pay;
		}
		public void setIs_pay(String is_pay) {
			this.is_pay = is_pay;
		}
		public String getOrder_status() {
			return order_status;
		}
		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}
	}

}
