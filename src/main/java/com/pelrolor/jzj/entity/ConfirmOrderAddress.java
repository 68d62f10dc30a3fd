/*
 * Read-only address with an id, recipient name and phone, and province, city, area and addr.
 * AddressList extends it, so a field added here appears there too.
 */
package com.pelrolor.jzj.entity;

public class ConfirmOrderAddress {
	private String addr;
	private String area;
	private String city;
	private String id;
	private String name;
	private String phone;
	private String province;

	public String getAddr() {
		return addr;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}
}
