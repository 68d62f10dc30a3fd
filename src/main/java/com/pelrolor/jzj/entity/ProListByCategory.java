/*
 * Wraps one list of ProListByCategoryList entries behind a single getter.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ProListByCategory {
	private List<ProListByCategoryList> list;

	public List<ProListByCategoryList> getList() {
		return list;
	}
}
