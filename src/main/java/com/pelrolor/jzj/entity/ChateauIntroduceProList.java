package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of ChateauPro. The setter keeps the caller's reference and the getter returns
 * that same reference, or null if it was never set.
 */
public class ChateauIntroduceProList {
	private List<ChateauPro> list;

	public List<ChateauPro> getList() {
		return list;
	}

	public void setList(List<ChateauPro> list) {
		this.list = list;
	}
	
}
