/*
 * Read-only invite data: inviteCode, inviteCount and three URL Strings; inviteCount is text, so it
 * must be parsed before any arithmetic.
 */
package com.pelrolor.jzj.entity;

public class Invite {
	private String apkUrl;
	private String inviteCode;
	private String inviteCount;
	private String inviteUrl;
	private String shareUrl;

	public String getApkUrl() {
		return apkUrl;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getInviteCount() {
		return inviteCount;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
