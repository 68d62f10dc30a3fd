/*
 * Request with code, password, payWord, phone and vipId; each field has a setter and none has a
 * getter, so any field not set stays null.
 */
package com.pelrolor.jzj.entity;

public class SecureVipReq {
	private String code;
	private String password;
	private String payWord;
	private String phone;
	private String vipId;

	public void setCode(String code) {
		this.code = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPayWord(String payWord) {
		this.payWord = payWord;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
}
