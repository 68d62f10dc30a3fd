package com.pelrolor.jzj.entity;

import java.util.List;

public class ListMall {
	private String actId;
	private String img;
	private List<ListMallActivity> list;

	public String getActId() {
		return actId;
	}

	public String getImg() {
		return img;
	}

	public List<ListMallActivity> getList() {
		return list;
	}
}
