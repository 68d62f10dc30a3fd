package com.pelrolor.jzj.entity;

/**
 * Pairs a collectType string with one YhhProDetail. collectType is text rather than a boolean, so
 * no flag values are checked here.
 */
public class YhhProductDetail {
	private String collectType; //是否收藏
	private YhhProDetail product; //商品详情
	public String getCollectType() {
		return collectType;
	}
	public void setCollectType(String collectType) {
		this.collectType = collectType;
	}
	public YhhProDetail getProduct() {
		return product;
	}
	public void setProduct(YhhProDetail product) {
		this.product = product;
	}
	
}
