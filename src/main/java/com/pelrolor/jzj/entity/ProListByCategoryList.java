/*
 * Read-only product row keyed by id and chateauId, with logo and name plus separate capacity and
 * newCapacity strings; neither capacity field is parsed here.
 */
package com.pelrolor.jzj.entity;

public class ProListByCategoryList {
	private String capacity;
	private String chateauId;
	private String id;
	private String logo;
	private String name;
	private String newCapacity;

	public String getCapacity() {
		return capacity;
	}

	public String getChateauId() {
		return chateauId;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getNewCapacity() {
		return newCapacity;
	}
}
