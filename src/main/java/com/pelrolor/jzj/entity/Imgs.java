/*
 * Read-only pair of an img String and a type String.
 */
package com.pelrolor.jzj.entity;

public class Imgs {
	private String img;
	private String type;

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}
}
