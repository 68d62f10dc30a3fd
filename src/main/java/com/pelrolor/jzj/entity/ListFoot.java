package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of Foot entries, which stays null until setList is called.
 */
public class ListFoot {
	private List<Foot> list;

	public List<Foot> getList() {
		return list;
	}

	public void setList(List<Foot> list) {
		this.list = list;
	}
	
}
