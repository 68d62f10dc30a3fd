/*
 * Holds a list of EvaluateList entries, exposed only through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class Evaluate {
	private List<EvaluateList> list;

	public List<EvaluateList> getList() {
		return list;
	}
}
