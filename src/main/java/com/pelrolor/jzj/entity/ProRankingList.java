/*
 * Pairs a list of CategoryList entries with a list of ActPros entries, exposed through getters
 * only.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ProRankingList {
	private List<CategoryList> categoryList;
	private List<ActPros> list;

	public List<CategoryList> getCategoryList() {
		return categoryList;
	}

	public List<ActPros> getList() {
		return list;
	}
}
