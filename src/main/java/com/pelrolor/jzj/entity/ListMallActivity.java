/*
 * Read-only entry keyed by activityId, with a logo, name and newCapacity, all Strings.
 */
package com.pelrolor.jzj.entity;

public class ListMallActivity {
	private String activityId;
	private String logo;
	private String name;
	private String newCapacity;

	public String getActivityId() {
		return activityId;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getNewCapacity() {
		return newCapacity;
	}
}
