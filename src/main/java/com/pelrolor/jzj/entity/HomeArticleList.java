/*
 * One article entry with title, time, author name and logo, commentCount, like, type and up to
 * five images. Only like and type have setters, so those two can be updated in place while the
 * rest stays as filled.
 */
package com.pelrolor.jzj.entity;

public class HomeArticleList {
	private String commentCount;
	private String createTime;
	private String id;
	/**
	 * Each image has its own field and getter; nothing here counts how many of img1 to img5 are
	 * present, so each may be null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String like;
	private String title;
	private String type;
	private String vipLogo;
	private String vipName;

	public String getCommentCount() {
		return commentCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getImg3() {
		return img3;
	}

	public String getImg4() {
		return img4;
	}

	public String getImg5() {
		return img5;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getTitle() {
		return title;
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
