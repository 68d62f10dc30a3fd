package com.pelrolor.jzj.entity;

public class ProList {
	private String logo;
	private String productName;

	public String getLogo() {
		return logo;
	}

	public String getProductName() {
		return productName;
	}
}
