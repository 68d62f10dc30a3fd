/*
 * Holds a list of order groups, each an inner list of MineOrder items.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class MineOrderList {
	private List<List<MineOrder>> list;

	public List<List<MineOrder>> getList() {
		return list;
	}
}
