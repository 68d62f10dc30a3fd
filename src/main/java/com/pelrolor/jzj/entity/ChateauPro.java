package com.pelrolor.jzj.entity;

public class ChateauPro {
	private String id;
	private String name;
	private String logo;
	private String capacity;
	private String newCapacity;
	private String chateauId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getCapacity() {
		return capacity;
	}

	public String getNewCapacity() {
		return newCapacity;
	}

	public String getChateauId() {
		return chateauId;
	}
}
