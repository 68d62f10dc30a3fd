package com.pelrolor.jzj.entity;

/**
 * Holds two strings, a share URL and an APK path. Each can be set independently, and each starts
 * null.
 */
public class ShareProduct {
	private String shareUrl;
	private String apkPath;
	
	
	public String getApkPath() {
		return apkPath;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
	
}
