/*
 * Holds a list of ListCategoryBrand entries, exposed only through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ListCategoryBrandList {
	private List<ListCategoryBrand> list;

	public List<ListCategoryBrand> getList() {
		return list;
	}
}
