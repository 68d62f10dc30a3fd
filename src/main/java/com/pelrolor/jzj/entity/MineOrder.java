/*
 * Read-only order line with order ids, product fields, count and prices, a status, recipient
 * fields linkMan, linkPhone and linkAddress, and shipping fields express, expressName, logisticsNo
 * and freight. Every value is a String, so prices and count must be parsed before any sum, and a
 * value never filled reads as null.
 */
package com.pelrolor.jzj.entity;

public class MineOrder {
	private String brandName;
	private String capacity;
	private String count;
	private String couponPrice;
	private String express;
	private String expressName;
	private String freight;
	/**
	 * id, orderId and orderNo are three separate values; nothing in the class links or checks them
	 * against each other.
	 */
	private String id;
	private String linkAddress;
	private String linkMan;
	private String linkPhone;
	private String logisticsNo;
	private String orderId;
	private String orderNo;
	private String productId;
	private String productLogo;
	private String productName;
	/**
	 * status is plain text; the class defines no set of allowed values.
	 */
	private String status;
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

	public String getExpress() {
		return express;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getFreight() {
		return freight;
	}

	public String getId() {
		return id;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public String getProductName() {
		return productName;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalPrice() {
		return totalPrice;
	}
}
