/*
 * Holds one price string; it has a setter and no getter.
 */
package com.pelrolor.jzj.entity;

public class RechargeReq {
	private String price;

	public void setPrice(String price) {
		this.price = price;
	}
}
