/*
 * Holds two lists, actPros of ActPros and categoryList of CategoryList, each returned as stored.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ListSomePro {
	private List<ActPros> actPros;
	private List<CategoryList> categoryList;

	public List<ActPros> getActPros() {
		return actPros;
	}

	public List<CategoryList> getCategoryList() {
		return categoryList;
	}
}
