/*
 * Collects five String values through setters only; nothing in the class reads them back, so they
 * can leave only through direct field access.
 */
package com.pelrolor.jzj.entity;

public class AddCartReq {
	private String activityId;
	private String capacity;
	private String content;
	private String count;
	private String productId;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
