/*
 * Holds a list of HomeArticleList entries, exposed only through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class HomeArticle {
	private List<HomeArticleList> list;

	public List<HomeArticleList> getList() {
		return list;
	}
}
