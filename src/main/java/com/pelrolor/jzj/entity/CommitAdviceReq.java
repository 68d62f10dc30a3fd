/*
 * Setter-only holder of feedback values: remark, type, phone, vipId and up to five images.
 */
package com.pelrolor.jzj.entity;

public class CommitAdviceReq {
	/**
	 * img1 to img5 are separate fields rather than a list, so filling them from a list takes one
	 * setter call per index; any left unset stay null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String phone;
	private String remark;
	private String type;
	private String vipId;

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
}
