/*
 * Registration payload of code, password, phone and regCode; it offers four setters and no
 * getters, and unset fields stay null.
 */
package com.pelrolor.jzj.entity;

public class RegVipReq {
	private String code;
	private String password;
	private String phone;
	private String regCode;

	public void setCode(String code) {
		this.code = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}
}
