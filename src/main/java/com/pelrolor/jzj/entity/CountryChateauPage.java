package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Holds one page of chateau results: a list of chateaus, a list of categories and a total count.
 * The two lists are independent, and the code never checks one against the other.
 */
public class CountryChateauPage {
	private List<ChateauList> chateauList;
	private List<CategoryList> categoryList;
	/**
	 * The total is a String, so a caller has to parse it; nothing ties it to the size of
	 * chateauList.
	 */
	private String totalCount;
	
	
	public List<ChateauList> getChateauList() {
		return chateauList;
	}
	public void setChateauList(List<ChateauList> chateauList) {
		this.chateauList = chateauList;
	}
	public List<CategoryList> getCategoryList() {
		return categoryList;
	}
	public void setCategoryList(List<CategoryList> categoryList) {
		this.categoryList = categoryList;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
}
