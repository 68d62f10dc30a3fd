/*
 * Read-only group: an actId and img plus the proList of ProList items.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ChoiceAct {
	private String actId;
	private String img;
	private List<ProList> proList;

	public String getActId() {
		return actId;
	}

	public String getImg() {
		return img;
	}

	public List<ProList> getProList() {
		return proList;
	}
}
