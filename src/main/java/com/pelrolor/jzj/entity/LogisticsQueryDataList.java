/*
 * Holds a dataList of LogisticsQuery entries and a state String, both read-only.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class LogisticsQueryDataList {
	private List<LogisticsQuery> dataList;
	private String state;

	public List<LogisticsQuery> getDataList() {
		return dataList;
	}

	public String getState() {
		return state;
	}
}
