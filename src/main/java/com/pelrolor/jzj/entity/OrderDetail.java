/*
 * Read-only order line: brand, product name and logo, capacity, count, coupon price and total
 * price, all held as strings. Because count and prices are strings, callers must parse them before
 * any arithmetic; no conversion or validation happens in this class.
 */
package com.pelrolor.jzj.entity;

public class OrderDetail {
	private String brandName;
	private String capacity;
	private String count;
	private String couponPrice;
	private String id;
	private String orderNo;
	private String productLogo;
	private String productName;
	private String totalPrice;

	public String getBrandName() {
		return brandName;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getCount() {
		return count;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public String getId() {
		return id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public String getProductName() {
		return productName;
	}

	public String getTotalPrice() {
		return totalPrice;
	}
}
