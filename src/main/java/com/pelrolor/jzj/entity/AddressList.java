package com.pelrolor.jzj.entity;

public class AddressList {
	private String addr;
	private String area;
	private String city;
	private String id;
	private String name;
	private String phone;
	private String province;
	private String tag;
	private String type;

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

	public String getTag() {
		return tag;
	}

	public String getType() {
		return type;
	}
}
