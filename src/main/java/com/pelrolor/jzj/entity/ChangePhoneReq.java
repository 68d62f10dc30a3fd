/*
 * Setter-only holder for two values, phone and newPhone, with no getters.
 */
package com.pelrolor.jzj.entity;

public class ChangePhoneReq {
	private String newPhone;
	private String phone;

	public void setNewPhone(String newPhone) {
		this.newPhone = newPhone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
