/*
 * Read-only article detail: content, time, author fields, like, type, focusType and commentCount
 * as Strings, plus a mine flag.
 */
package com.pelrolor.jzj.entity;

public class ArticleDetail {
	private String commentCount;
	private String content;
	private String createTime;
	private String focusType;
	private String like;
	private String type;
	private String vipId;
	private String vipLogo;
	private String vipName;
	/**
	 * A primitive boolean, so it reads false when never set, while the String fields read null.
	 */
	private boolean mine;

	public String getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFocusType() {
		return focusType;
	}

	public String getLike() {
		return like;
	}

	public String getType() {
		return type;
	}

	public String getVipId() {
		return vipId;
	}

	public String getVipLogo() {
		return vipLogo;
	}

	public String getVipName() {
		return vipName;
	}

	public boolean isMine() {
		return mine;
	}
}
