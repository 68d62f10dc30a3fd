/*
 * One comment entry with content, author name and logo, time, id, like and type, all Strings; only
 * like and type have setters, so only those can change after the entry is filled.
 */
package com.pelrolor.jzj.entity;

public class AllArticleCommentList {
	private String content;
	private String createTime;
	private String id;
	private String like;
	private String type;
	private String vipLogo;
	private String vipName;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVipLogo() {
		return vipLogo;
	}

	public String getVipName() {
		return vipName;
	}
}
