/*
 * Read-only pair of an adId and an img, both Strings.
 */
package com.pelrolor.jzj.entity;

public class ListMallBanner {
	private String adId;
	private String img;

	public String getAdId() {
		return adId;
	}

	public String getImg() {
		return img;
	}
}
