/*
 * Holds one orderNo String, readable through its getter only.
 */
package com.pelrolor.jzj.entity;

public class AddOrder {
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}
}
