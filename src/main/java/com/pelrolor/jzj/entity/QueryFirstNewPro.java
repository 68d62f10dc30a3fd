/*
 * Pairs one actImg string with a list of FirstNewPro entries, through getters only.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class QueryFirstNewPro {
	private String actImg;
	private List<FirstNewPro> list;

	public String getActImg() {
		return actImg;
	}

	public List<FirstNewPro> getList() {
		return list;
	}
}
