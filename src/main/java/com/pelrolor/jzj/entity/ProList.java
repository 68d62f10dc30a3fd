/*
 * Read-only logo, product name and newCapacity strings; newCapacity is returned unparsed.
 */
package com.pelrolor.jzj.entity;

public class ProList {
	private String logo;
	private String productName;
	private String newCapacity;

	public String getLogo() {
		return logo;
	}

	public String getProductName() {
		return productName;
	}

	public String getNewCapacity() {
		return newCapacity;
	}
}
