/*
 * Read-only pair of context text and its ftime, both Strings.
 */
package com.pelrolor.jzj.entity;

public class LogisticsQuery {
	private String context;
	private String ftime;

	public String getContext() {
		return context;
	}

	public String getFtime() {
		return ftime;
	}
}
