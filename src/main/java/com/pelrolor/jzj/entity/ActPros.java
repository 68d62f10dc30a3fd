/*
 * One product entry of an activity, with ids, logo, name, two capacity values and remain and total
 * counts. All values are Strings, so any arithmetic on them needs parsing and a null check.
 */
package com.pelrolor.jzj.entity;

public class ActPros {
	private String actId;
	private String capacity;
	private String chateauId;
	private String like;
	private String likeType;
	private String logo;
	private String newCapacity;
	private String productId;
	private String productName;
	private String remain;
	private String total;

	public String getActId() {
		return actId;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getChateauId() {
		return chateauId;
	}

	public String getLike() {
		return like;
	}

	/**
	 * like and likeType are the only fields with setters, so they are the only ones that can
	 * change in place.
	 */
	public void setLike(String like) {
		this.like = like;
	}

	public String getLikeType() {
		return likeType;
	}

	public void setLikeType(String likeType) {
		this.likeType = likeType;
	}

	public String getLogo() {
		return logo;
	}

	public String getNewCapacity() {
		return newCapacity;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getRemain() {
		return remain;
	}

	public String getTotal() {
		return total;
	}
}
