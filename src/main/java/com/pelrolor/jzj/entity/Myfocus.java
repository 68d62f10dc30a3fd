/*
 * Read-only vipId, vipName and vipLogo strings; the class defines getters and no setters.
 */
package com.pelrolor.jzj.entity;

public class Myfocus {
	private String vipId;
	private String vipName;
	private String vipLogo;

	public String getVipId() {
		return vipId;
	}

	public String getVipName() {
		return vipName;
	}

	public String getVipLogo() {
		return vipLogo;
	}
}
