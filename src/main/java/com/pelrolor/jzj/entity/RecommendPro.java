/*
 * One recommended product; the home tab shows only the first of a list. Its actId, productId and
 * chateauId are passed to the product detail screen on tap, the name fields fill text views, and
 * newCapacity is handed to JsonUtil.getValue to read its price value.
 */
package com.pelrolor.jzj.entity;

public class RecommendPro {
	private String actId;
	private String productId;
	private String chateauId;
	private String productName;
	private String chateauName;
	private String logo;
	private String categoryName;
	private String countryName;
	private String newCapacity;

	public String getActId() {
		return actId;
	}

	public String getProductId() {
		return productId;
	}

	public String getChateauId() {
		return chateauId;
	}

	public String getProductName() {
		return productName;
	}

	public String getChateauName() {
		return chateauName;
	}

	public String getLogo() {
		return logo;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getNewCapacity() {
		return newCapacity;
	}
}
