/*
 * Read-only collected product: productId, productName, logo, capacity and chateauId, the same five
 * fields as HotProList.
 */
package com.pelrolor.jzj.entity;

public class MineCollect {
	private String capacity;
	private String chateauId;
	private String logo;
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

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}
}
