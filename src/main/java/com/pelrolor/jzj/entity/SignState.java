package com.pelrolor.jzj.entity;

/**
 * Carries sign state as four strings: a state value, a summed point total, today's points and a
 * sign count. No field is computed from another; for example, sumPoint is not updated when
 * todayPoint changes, and each value is only what a setter stored.
 */
public class SignState {
	private String state;

	private String sumPoint;
	
	private String todayPoint;
	
	private String signCount;

	public String getSignCount() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSumPoint() {
		return sumPoint;
	}

	public void setSumPoint(String sumPoint) {
		this.sumPoint = sumPoint;
	}

	public String getTodayPoint() {
		return todayPoint;
	}

	public void setTodayPoint(String todayPoint) {
		this.todayPoint = todayPoint;
	}
	
}
