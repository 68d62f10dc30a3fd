/*
 * Holds actId, count and id as Strings with getters and setters; count is text, so a numeric
 * quantity must be converted before it is set.
 */
package com.pelrolor.jzj.entity;

/**
 * Written out with fastjson, which reads the getters.
 */
public class ConfirmOrderReq {
	private String actId;
	private String count;
	private String id;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
