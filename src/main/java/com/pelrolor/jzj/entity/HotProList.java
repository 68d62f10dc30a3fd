/*
 * Read-only product entry; it holds the same five fields as MineCollect: productId, productName,
 * logo, capacity and chateauId.
 */
package com.pelrolor.jzj.entity;

public class HotProList {
	private String productId;
	private String productName;
	private String logo;
	private String capacity;
	private String chateauId;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getLogo() {
		return logo;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getChateauId() {
		return chateauId;
	}
}
