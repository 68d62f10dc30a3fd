/*
 * Setter-only query values; pageNo is a String, so a page number must be converted before it is
 * set.
 */
package com.pelrolor.jzj.entity;

public class ChateauReq {
	private String categoryId;
	private String countryId;
	private String pageNo;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
}
