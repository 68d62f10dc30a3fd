/*
 * Holds a list of AllArticleCommentList entries, exposed only through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class AllArticleComment {
	private List<AllArticleCommentList> list;

	public List<AllArticleCommentList> getList() {
		return list;
	}
}
