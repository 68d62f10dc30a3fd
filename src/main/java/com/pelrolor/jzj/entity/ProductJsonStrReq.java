/*
 * Mutable request item carrying coupon id, activity id, capacity, count, product id and total
 * price, all as strings. Callers fill it through the setters before it is written out; any field
 * left unset stays null, and fastjson leaves null fields out of its output by default, so such
 * fields are absent rather than empty.
 */
package com.pelrolor.jzj.entity;

/**
 * Written out with fastjson, which reads the getters.
 */
public class ProductJsonStrReq {
	private String couponsId;
	private String activityId;
	private String capacity;
	private String count;
	private String productId;
	private String totalPrice;

	public String getCouponsId() {
		return couponsId;
	}

	public void setCouponsId(String couponsId) {
		this.couponsId = couponsId;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
}
