/*
 * Read-only version record with version, url, type and remark strings; any comparison of versions
 * is left to callers.
 */
package com.pelrolor.jzj.entity;

public class SysOsVersion {
	private String version;
	private String url;
	private String type;
	private String remark;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public String getRemark() {
		return remark;
	}
}
