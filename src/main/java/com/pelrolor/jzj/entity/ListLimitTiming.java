/*
 * Read-only timing data: start, end and current times plus a type, all Strings, so comparing the
 * times needs parsing first.
 */
package com.pelrolor.jzj.entity;

public class ListLimitTiming {
	private String currentTime;
	private String endTimeStr;
	private String startTimeStr;
	private String type;

	public String getCurrentTime() {
		return currentTime;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public String getType() {
		return type;
	}
}
