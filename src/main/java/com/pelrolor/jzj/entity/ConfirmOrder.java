package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Mutable holder for the data shown when confirming an order: freight text, one delivery address,
 * a list of product entries and the cart ids. All four fields start null, and the setters store
 * references directly.
 */
public class ConfirmOrder {
	private String freight;
	/**
	 * Holds exactly one ConfirmOrderAddress, not a list of candidate addresses.
	 */
	private ConfirmOrderAddress address;
	private List<ConfirmOrderProList> proList;
	/**
	 * Cart ids are kept as a single string, matching the String type of the cartIds field in
	 * AddOrderReq.
	 */
	private String cartIds;
	
	
	
	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public ConfirmOrderAddress getAddress() {
		return address;
	}

	public void setAddress(ConfirmOrderAddress address) {
		this.address = address;
	}

	public List<ConfirmOrderProList> getProList() {
		return proList;
	}

	public void setProList(List<ConfirmOrderProList> proList) {
		this.proList = proList;
	}

	public String getCartIds() {
		return cartIds;
	}

	public void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	}

	
	
	
}
