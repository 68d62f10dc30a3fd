/*
 * Extends ActPros with an image, an image list, a product name and a remark; getImgs returns null
 * when the list was never set.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class YhhProDetail extends ActPros {
	private String img;
	private List<Imgs> imgs;
	private String proName;
	private String remark;

	public String getImg() {
		return img;
	}

	public List<Imgs> getImgs() {
		return imgs;
	}

	public String getProName() {
		return proName;
	}

	public String getRemark() {
		return remark;
	}
}
