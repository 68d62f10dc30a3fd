/*
 * One cart line with product, activity and chateau ids, display names and logos, capacity, coupon
 * flag and count. count is the only field with a setter, so it is the one value callers can change
 * after the object is filled; every value, count included, is a string and must be parsed before
 * arithmetic.
 */
package com.pelrolor.jzj.entity;

public class ShoppingCar {
	private String activityId;
	private String brandName;
	private String capacity;
	private String chateauId;
	private String chateauLogo;
	private String chateauName;
	private String count;
	private String couponFlag;
	private String id;
	private String logo;
	private String name;
	private String productId;

	public String getActivityId() {
		return activityId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getChateauId() {
		return chateauId;
	}

	public String getChateauLogo() {
		return chateauLogo;
	}

	public String getChateauName() {
		return chateauName;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCouponFlag() {
		return couponFlag;
	}

	public String getId() {
		return id;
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
