package com.pelrolor.jzj.entity;

/**
 * Single-field holder for the signDay string, which stays null until setSignDay is called.
 */
public class ListSign {
	private String signDay; //签到天数
	public String getSignDay() {
		return signDay;
	}
	public void setSignDay(String signDay) {
		this.signDay = signDay;
	}
	
}
