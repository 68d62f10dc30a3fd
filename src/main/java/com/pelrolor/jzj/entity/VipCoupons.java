/*
 * Read-only coupon record: id, chateau name, price, status, type and created and updated time
 * strings. Status and type are raw strings whose values this class neither checks nor maps.
 */
package com.pelrolor.jzj.entity;

public class VipCoupons {
	private String chateauName;
	private String createTimeStr;
	private String id;
	private String price;
	private String status;
	private String type;
	private String updateTimeStr;

	public String getChateauName() {
		return chateauName;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUpdateTimeStr() {
		return updateTimeStr;
	}
}
