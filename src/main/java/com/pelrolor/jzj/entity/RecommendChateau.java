/*
 * Recommended-chateau payload: the Chateau plus its product list, read by the home tab's
 * recommendChateau to fill the chateau block.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class RecommendChateau {
	private Chateau chateau;
	private List<ProductInformationPoList> productInformationPoList;

	public Chateau getChateau() {
		return chateau;
	}

	public List<ProductInformationPoList> getProductInformationPoList() {
		return productInformationPoList;
	}
}
