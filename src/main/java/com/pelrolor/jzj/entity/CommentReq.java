/*
 * Setter-only holder of five Strings: articleId, content, pid, type and vipId; none has a getter,
 * so they are readable only by direct field access.
 */
package com.pelrolor.jzj.entity;

public class CommentReq {
	private String articleId;
	private String content;
	private String pid;
	private String type;
	private String vipId;

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
}
