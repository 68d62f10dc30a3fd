package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Wraps one List of ModuleJsonStr under a field also named moduleJsonStr. The stored reference is
 * returned as is, without copying.
 */
public class ModuleJsonStrList {
	private List<ModuleJsonStr> moduleJsonStr;

	public List<ModuleJsonStr> getModuleJsonStr() {
		return moduleJsonStr;
	}

	public void setModuleJsonStr(List<ModuleJsonStr> moduleJsonStr) {
		this.moduleJsonStr = moduleJsonStr;
	}
	
}
