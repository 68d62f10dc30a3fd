/*
 * Holds the actPros list of ActPros entries, exposed only through its getter.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ListLimitPro {
	private List<ActPros> actPros;

	public List<ActPros> getActPros() {
		return actPros;
	}
}
