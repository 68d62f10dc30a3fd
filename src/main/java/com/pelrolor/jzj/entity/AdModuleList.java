/*
 * Pairs an id with a module's content held as one raw String.
 */
package com.pelrolor.jzj.entity;

public class AdModuleList {
	private String id;
	private String moduleJsonStr;

	public String getId() {
		return id;
	}

	public String getModuleJsonStr() {
		return moduleJsonStr;
	}
}
