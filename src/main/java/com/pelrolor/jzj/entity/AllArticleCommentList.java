package com.pelrolor.jzj.entity;

public class AllArticleCommentList {
	private String content;
	private String createTime;
	private String id;
	private String like;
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

	public String getVipLogo() {
		return vipLogo;
	}

	public String getVipName() {
		return vipName;
	}
}
