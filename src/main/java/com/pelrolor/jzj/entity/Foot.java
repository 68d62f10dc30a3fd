/*
 * Read-only product entry with capacity and newCapacity, product and chateau ids, a logo and a
 * name. These six field names all appear in ActPros too.
 */
package com.pelrolor.jzj.entity;

public class Foot {
	private String capacity;
	private String chateauId;
	private String logo;
	private String newCapacity;
	private String productId;
	private String productName;

	public String getCapacity() {
		return capacity;
	}

	public String getChateauId() {
		return chateauId;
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
}
