/*
 * Read-only entry tying a chateau's id, name and logo to a category name and a country's name and
 * logo; every field is a String.
 */
package com.pelrolor.jzj.entity;

public class ChateauList {
	private String categoryName;
	private String chateauId;
	private String chateauLogo;
	private String countryLogo;
	private String countryName;
	private String name;

	public String getCategoryName() {
		return categoryName;
	}

	public String getChateauId() {
		return chateauId;
	}

	public String getChateauLogo() {
		return chateauLogo;
	}

	public String getCountryLogo() {
		return countryLogo;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getName() {
		return name;
	}
}
