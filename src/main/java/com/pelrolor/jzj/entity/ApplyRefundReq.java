/*
 * Setter-only holder of refund values; none has a getter, so they are reachable only by direct
 * field access.
 */
package com.pelrolor.jzj.entity;

public class ApplyRefundReq {
	private String detailId;
	/**
	 * Up to five images go in separate fields img1 to img5, not a list; any left unset stay null.
	 */
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String refundPrice;
	private String remark;
	/**
	 * type is an Integer, unlike the other String fields, so it too reads null until set.
	 */
	private Integer type;

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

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

	public void setRefundPrice(String refundPrice) {
		this.refundPrice = refundPrice;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
