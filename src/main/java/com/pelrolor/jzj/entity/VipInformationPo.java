/*
 * Mutable member profile with id, phone, name, logo, sex, alias, openId, invite and registration
 * codes, password and pay password, each field with a plain getter and setter and no validation.
 */
package com.pelrolor.jzj.entity;

/**
 * 会员资料；sex 为 0 女 / 1 男，未设置时为 null
 */
public class VipInformationPo {
	private String id;

	private String phone;

	private String name;

	private String logo;

	/**
	 * A boxed Integer rather than int is what lets sex be null; code that unboxes getSex() into an
	 * int must check for null first or it throws NullPointerException.
	 */
	private Integer sex;

	private String alias;

	private String openId;

	private String inviteCode;

	private String regCode;

	/**
	 * password and payPassWord are independent fields; setting one leaves the other unchanged.
	 */
	private String password;

	private String payPassWord;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getRegCode() {
		return regCode;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPayPassWord() {
		return payPassWord;
	}

	public void setPayPassWord(String payPassWord) {
		this.payPassWord = payPassWord;
	}
	
}
