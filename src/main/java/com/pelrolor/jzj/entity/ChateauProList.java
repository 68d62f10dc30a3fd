/*
 * Read-only pair of a logo and a name, both Strings.
 */
package com.pelrolor.jzj.entity;

public class ChateauProList {
	private String logo;
	private String name;

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}
}
