/*
 * Holds only a list of AdProductList items, read through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class AdProduct {
	private List<AdProductList> list;

	public List<AdProductList> getList() {
		return list;
	}
}
