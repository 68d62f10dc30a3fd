/*
 * Holds only a name, settable but with no getter in this class.
 */
package com.pelrolor.jzj.entity;

public class GridViewMenu {
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
