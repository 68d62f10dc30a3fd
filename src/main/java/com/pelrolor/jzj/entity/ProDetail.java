/*
 * Product detail aggregate: a collect type, a list of EvaluateList entries, an evaluation total
 * kept as a string, and the ProductInformationPo holding the product's own fields.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ProDetail {
	private String collectType;
	private List<EvaluateList> evaluateList;
	private String evaluateTotal;
	private ProductInformationPo product;

	public String getCollectType() {
		return collectType;
	}

	public List<EvaluateList> getEvaluateList() {
		return evaluateList;
	}

	public String getEvaluateTotal() {
		return evaluateTotal;
	}

	public ProductInformationPo getProduct() {
		return product;
	}
}
