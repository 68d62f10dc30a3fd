package com.pelrolor.jzj.entity;

public class ModuleJsonStr {
	private String id;
	private String img;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}
}
