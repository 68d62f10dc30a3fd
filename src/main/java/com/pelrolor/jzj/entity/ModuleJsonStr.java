/*
 * Read-only id, image and name strings; the class has getters and no setters.
 */
package com.pelrolor.jzj.entity;

public class ModuleJsonStr {
	private String id;
	private String img;
	private String name;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}
}
