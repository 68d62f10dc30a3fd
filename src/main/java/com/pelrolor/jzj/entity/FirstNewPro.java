/*
 * Mutable record describing one product entry. It carries act, chateau, product and category ids
 * together with the product name, two image fields and two capacity fields. Every field is a
 * String that starts null, and the accessors are declared in a different order from the fields
 * without affecting behaviour.
 */
package com.pelrolor.jzj.entity;

public class FirstNewPro {
	private String actId;
	/**
	 * Image value for the act, kept separate from logo.
	 */
	private String actImg;
	private String chateauId;
	private String productId;
	private String productName;
	private String categoryId;// 分类Id
	/**
	 * This field is independent of capacity below; no code here derives one from the other or
	 * keeps them in sync.
	 */
	private String newCapacity;
	/**
	 * Second image-related string, stored and returned unchanged.
	 */
	private String logo;
	private String capacity;
	
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getChateauId() {
		return chateauId;
	}
	public void setChateauId(String chateauId) {
		this.chateauId = chateauId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getNewCapacity() {
		return newCapacity;
	}
	public void setNewCapacity(String newCapacity) {
		this.newCapacity = newCapacity;
	}
	public String getActImg() {
		return actImg;
	}
	public void setActImg(String actImg) {
		this.actImg = actImg;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	
	
}
