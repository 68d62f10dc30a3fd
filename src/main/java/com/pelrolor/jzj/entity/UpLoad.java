/*
 * Holds one contextPath string, exposed by a getter only.
 */
package com.pelrolor.jzj.entity;

public class UpLoad {
	private String contextPath;

	public String getContextPath() {
		return contextPath;
	}
}
