/*
 * Holds one picture's ordering value and address as strings, both null until set; sorting pictures
 * by resource_order as strings puts "10" before "2", so parse it first when ordering numerically.
 */
package com.galdefen.pigai.entity;

import com.galdefen.basic.entity.BaseVo;

/**
 * 功能：作文图片信息
 * 点击进入图片时获取
 *
 */
public class OrderPicInfo extends BaseVo {

	private static final long serialVersionUID = -8496691908768806896L;

	private String resource_order;	//排序
	private String resource_adress;//地址

	public String getResource_order() {
		return resource_order;
	}
	public void setResource_order(String resource_order) {
		this.resource_order = resource_order;
	}
	public String getResource_adress() {
		return resource_adress;
	}
	public void setResource_adress(String resource_adress) {
		this.resource_adress = resource_adress;
	}

}
