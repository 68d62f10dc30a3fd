/*
 * Read-only record of creation time, dir and tradeMoney strings; nothing here parses the amount or
 * the time.
 */
package com.pelrolor.jzj.entity;

public class QueryCapital {
	private String createTime;
	private String dir;
	private String tradeMoney;

	public String getCreateTime() {
		return createTime;
	}

	public String getDir() {
		return dir;
	}

	public String getTradeMoney() {
		return tradeMoney;
	}
}
