package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of MineCollect entries and returns the same reference that was stored.
 */
public class MineCollectList {
	private List<MineCollect> list;

	public List<MineCollect> getList() {
		return list;
	}

	public void setList(List<MineCollect> list) {
		this.list = list;
	}
	
}
