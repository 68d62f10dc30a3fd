/*
 * Setter-only pair; setProductIds stores the caller's list itself, not a copy.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class CancelCollectReq {
	private List<String> productIds;
	private String vipId;

	public void setProductIds(List<String> productIds) {
		this.productIds = productIds;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
}
