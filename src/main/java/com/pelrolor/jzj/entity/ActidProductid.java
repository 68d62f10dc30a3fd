/*
 * Mutable holder that groups three string identifiers: an act id, a product id and a chateau id.
 * Each field starts null and is read and written only through its own getter and setter, with no
 * validation.
 */
package com.pelrolor.jzj.entity;

public class ActidProductid {
	private String actId;
	private String productId;
	private String chateauId;
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getChateauId() {
		return chateauId;
	}
	public void setChateauId(String chateauId) {
		this.chateauId = chateauId;
	}
	
	
}
