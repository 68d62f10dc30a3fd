/*
 * Setter-only pair; cartIds and proInfo are each a single String, not a list.
 */
package com.pelrolor.jzj.entity;

public class ConfirmOrderBodyReq {
	private String cartIds;
	private String proInfo;

	public void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	}

	public void setProInfo(String proInfo) {
		this.proInfo = proInfo;
	}
}
