/*
 * Read-only description of one chateau: id, name, logo, two images, a video, focusStatus and
 * proCount, all Strings. With no setters, focusStatus cannot be changed on the object itself.
 */
package com.pelrolor.jzj.entity;

public class Chateau {
	private String backImg;
	private String focusStatus;
	private String homeImg;
	private String id;
	private String logo;
	private String name;
	private String proCount;
	private String video;

	public String getBackImg() {
		return backImg;
	}

	public String getFocusStatus() {
		return focusStatus;
	}

	public String getHomeImg() {
		return homeImg;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getProCount() {
		return proCount;
	}

	public String getVideo() {
		return video;
	}
}
