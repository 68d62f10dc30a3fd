package com.pelrolor.jzj.entity;

/**
 * Read-only ranking row: activity id, logo, product name and newCapacity, returned as stored with
 * no parsing or defaults.
 */
public class ProRanking {
	private String actId;
	private String logo;
	private String newCapacity;
	private String productName;

	public String getActId() {
		return actId;
	}

	public String getLogo() {
		return logo;
	}

	public String getNewCapacity() {
		return newCapacity;
	}

	public String getProductName() {
		return productName;
	}
}
