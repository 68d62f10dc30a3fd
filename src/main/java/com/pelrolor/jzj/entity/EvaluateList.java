/*
 * Read-only review entry: remark text, reviewer vipName and vipLogo, and createTimeStr, a time
 * held as a String.
 */
package com.pelrolor.jzj.entity;

public class EvaluateList {
	private String createTimeStr;
	private String remark;
	private String vipLogo;
	private String vipName;

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public String getRemark() {
		return remark;
	}

	public String getVipLogo() {
		return vipLogo;
	}

	public String getVipName() {
		return vipName;
	}
}
