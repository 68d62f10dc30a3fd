package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of QueryCapital entries and returns the same reference that was stored, or null
 * if none was set.
 */
public class QueryCapitalList {
	private List<QueryCapital> list;

	public List<QueryCapital> getList() {
		return list;
	}

	public void setList(List<QueryCapital> list) {
		this.list = list;
	}

	
}
