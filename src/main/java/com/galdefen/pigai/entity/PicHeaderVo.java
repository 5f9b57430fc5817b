/*
 * Holds a head-picture response: a flag string, a message string and a PicHeaderData carrying new
 * and old head-picture values, all passed through plain accessors with no checks.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

import java.io.Serializable;

/**
 * 功能：头像图片信息
 *
 */
public class PicHeaderVo extends BaseVo {

	private static final long serialVersionUID = -3599715427682255429L;

	/**
	 * flag and msg start as "", but data stays null until setData, so getData() needs a null
	 * check.
	 */
	private String flag = "";						//是否成功
	private PicHeaderData data;						//返回数据
	private String msg = "";						//额外备注

	@Override
	public String toString() {
		return "PicHeaderVo{" +
				"flag='" + flag + '\'' +
				", data='" + data + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public PicHeaderData getData() {
		return data;
	}

	public void setData(PicHeaderData data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	//返回数据类
	public class PicHeaderData implements Serializable{

		/**
		 * Both picture values start as "", so a reply without them returns "" rather than null;
		 * the class is a non-static inner class and needs an enclosing PicHeaderVo to be created.
		 */
		private String new_head_pic = "";
		private String old_head_pic = "";

		@Override
		public String toString() {
			return "PicHeaderData{" +
					"new_head_pic='" + new_head_pic + '\'' +
					", old_head_pic='" + old_head_pic + '\'' +
					'}';
		}

		public String getNew_head_pic() {
			return new_head_pic;
		}

		public void setNew_head_pic(String new_head_pic) {
			this.new_head_pic = new_head_pic;
		}

		public String getOld_head_pic() {
			return old_head_pic;
		}

		public void setOld_head_pic(String old_head_pic) {
			this.old_head_pic = old_head_pic;
		}
	}

}
