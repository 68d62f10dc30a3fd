package com.pelrolor.jzj.entity;

/** An address of the list: the order's address fields, plus its tag and whether it is the default. */
public class AddressList extends ConfirmOrderAddress {
	private String tag;
	private String type;

	public String getTag() {
		return tag;
	}

	public String getType() {
		return type;
	}
}
