/*
 * Read-only product facts: image list, name, capacity and newCapacity, country name and logo,
 * chateau logo, alcohol and flavor. Every scalar is a String, so nothing here is parsed or
 * validated, and getImgs returns null when the list was never set.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ProductInformationPo {
	private List<Imgs> imgs;
	private String name;
	private String capacity;
	private String newCapacity;
	private String countryName;
	private String countryLogo;
	private String chateauLogo;
	private String alcohol;
	private String flavor;

	public List<Imgs> getImgs() {
		return imgs;
	}

	public String getName() {
		return name;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getNewCapacity() {
		return newCapacity;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryLogo() {
		return countryLogo;
	}

	public String getChateauLogo() {
		return chateauLogo;
	}

	public String getAlcohol() {
		return alcohol;
	}

	public String getFlavor() {
		return flavor;
	}
}
