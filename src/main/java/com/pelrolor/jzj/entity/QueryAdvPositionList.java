/*
 * One ad-position entry; the home tab's setMenu pages a list of these into menu grids.
 */
package com.pelrolor.jzj.entity;

public class QueryAdvPositionList {
	private String id;
	private String logo;
	private String name;

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}
}
