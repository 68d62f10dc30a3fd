/*
 * Setter-only holder of id, logo, name, phone and sex, all Strings; the class checks none of their
 * values.
 */
package com.pelrolor.jzj.entity;

public class CompleteVipInfoReq {
	private String id;
	private String logo;
	private String name;
	private String phone;
	private String sex;

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
