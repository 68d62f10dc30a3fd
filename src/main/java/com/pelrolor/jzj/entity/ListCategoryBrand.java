/*
 * Read-only brand entry: brandId, brandName and brandLogo, plus a countryName and countryLogo, all
 * Strings.
 */
package com.pelrolor.jzj.entity;

public class ListCategoryBrand {
	private String brandId;
	private String brandLogo;
	private String brandName;
	private String countryLogo;
	private String countryName;

	public String getBrandId() {
		return brandId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCountryLogo() {
		return countryLogo;
	}

	public String getCountryName() {
		return countryName;
	}
}
