/*
 * Category with id, img and name; id and name have setters, so entries can be built in code, while
 * img is read-only.
 */
package com.pelrolor.jzj.entity;

public class ListCategory {
	private String id;
	private String img;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
