/*
 * Read-only product entry linking a module, a product and a chateau by id, plus logo, name and
 * price, all Strings.
 */
package com.pelrolor.jzj.entity;

public class AdProductList {
	private String chateauId;
	private String moduleId;
	private String productId;
	private String productLogo;
	private String productName;
	private String productPrice;

	public String getModuleId() {
		return moduleId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getChateauId() {
		return chateauId;
	}
}
