package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of MineOrder under the field name result, which stays null until the setter is
 * called.
 */
public class MineOrderResult {
	private List<MineOrder> result;

	public List<MineOrder> getResult() {
		return result;
	}

	public void setResult(List<MineOrder> result) {
		this.result = result;
	}
	
}
