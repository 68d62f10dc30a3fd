/*
 * Read-only id and name pair, both Strings.
 */
package com.pelrolor.jzj.entity;

public class HotSellingCountry {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
