package com.pelrolor.jzj.entity;

/**
 * Also parsed with fastjson, which fills it through the setters.
 */
public class Capacity {
	private String content;
	private String price;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
