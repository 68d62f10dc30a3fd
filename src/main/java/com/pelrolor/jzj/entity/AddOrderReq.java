/*
 * Mutable request object that gathers the inputs for adding an order: cart ids, prices, the
 * address or contact details, a coupon, a remark, product JSON text and a dedup key. Every field
 * except discountPrice is a String stored exactly as given, so any parsing or checking happens
 * outside this class.
 */
package com.pelrolor.jzj.entity;

public class AddOrderReq {
	private String freight;
	/**
	 * Several cart ids may be packed into this one string, and this class never splits it.
	 */
	private String cartIds;
	/**
	 * Price and freight are kept as text rather than numbers, so no arithmetic or range check
	 * happens here.
	 */
	private String price;
	private String addrId;
	private String couponsId;
	/**
	 * Because this is a primitive long, an unset discount reads as 0, while every other field here
	 * reads as null when unset.
	 */
	private long discountPrice;
	private String remark;
	/**
	 * Raw text that is stored and returned unchanged; this class never parses it.
	 */
	private String productJsonStr;
	private String linkMan;
	private String linkPhone;
	private String linkAddress;
	/**
	 * The setter stores whatever key it is given and never generates one.
	 */
	private String dedupKey;
	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public String getCartIds() {
		return cartIds;
	}
	public void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAddrId() {
		return addrId;
	}
	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
	public String getCouponsId() {
		return couponsId;
	}
	public void setCouponsId(String couponsId) {
		this.couponsId = couponsId;
	}
	public long getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(long discountPrice) {
		this.discountPrice = discountPrice;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getProductJsonStr() {
		return productJsonStr;
	}
	public void setProductJsonStr(String productJsonStr) {
		this.productJsonStr = productJsonStr;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getLinkPhone() {
		return linkPhone;
	}
	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
	public String getLinkAddress() {
		return linkAddress;
	}
	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}
	public String getDedupKey() {
		return dedupKey;
	}
	public void setDedupKey(String dedupKey) {
		this.dedupKey = dedupKey;
	}
	
	
}
