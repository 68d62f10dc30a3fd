/*
 * Setter-only holder of a phone and a password, with no getters here.
 */
package com.pelrolor.jzj.entity;

public class LoginReq {
	private String password;
	private String phone;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
