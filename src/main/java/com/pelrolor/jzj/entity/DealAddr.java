/*
 * Setter-only address record: recipient name and phone, province, city, area, addr, tag and type,
 * plus an id, a vipId and an operationType. It carries the names of ConfirmOrderAddress and
 * AddressList together, plus operationType and vipId.
 */
package com.pelrolor.jzj.entity;

public class DealAddr {
	private String addr;
	private String area;
	private String city;
	private String id;
	private String name;
	private String operationType;
	private String phone;
	private String province;
	private String tag;
	private String type;
	private String vipId;

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * operationType is free text; the class checks no allowed values.
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
}
