/*
 * Read-only activity block: actId, img, a list of ListMallActivity items and three time Strings.
 * It carries the same three time names as ListLimitTiming.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ListMall {
	private String actId;
	private String img;
	private List<ListMallActivity> list;
	private String startTimeStr;
	private String endTimeStr;
	private String currentTime;

	public String getActId() {
		return actId;
	}

	public String getImg() {
		return img;
	}

	public List<ListMallActivity> getList() {
		return list;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public String getCurrentTime() {
		return currentTime;
	}
}
