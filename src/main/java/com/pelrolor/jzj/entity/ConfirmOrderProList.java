/*
 * One product line of an order confirmation: ids, logo, name, capacity, a count and coupon fields.
 * capacity and the three coupou fields have setters, so the chosen capacity and coupon can be
 * changed on the entry; the rest is read-only.
 */
package com.pelrolor.jzj.entity;

public class ConfirmOrderProList {
	private String actId;
	private String capacity;
	private String chateauId;
	/**
	 * A primitive int, unlike the other fields, so it reads 0 rather than null when never set.
	 */
	private int count;
	private String coupou;
	private String coupouId;
	private String coupouName;
	private String logo;
	private String name;
	private String productId;

	public String getActId() {
		return actId;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getChateauId() {
		return chateauId;
	}

	public int getCount() {
		return count;
	}

	public String getCoupou() {
		return coupou;
	}

	public void setCoupou(String coupou) {
		this.coupou = coupou;
	}

	public String getCoupouId() {
		return coupouId;
	}

	public void setCoupouId(String coupouId) {
		this.coupouId = coupouId;
	}

	public String getCoupouName() {
		return coupouName;
	}

	public void setCoupouName(String coupouName) {
		this.coupouName = coupouName;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getProductId() {
		return productId;
	}
}
