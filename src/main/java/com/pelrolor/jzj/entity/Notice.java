/*
 * Notice data with title, content and creation time, plus a read flag.
 */
package com.pelrolor.jzj.entity;

public class Notice {
	private String content;
	private String createTime;
	private String title;
	/**
	 * read is the one field with a setter, so it can be flipped locally; as a primitive it starts
	 * false.
	 */
	private boolean read;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTitle() {
		return title;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
