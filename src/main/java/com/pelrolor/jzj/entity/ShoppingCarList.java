/*
 * Cart payload: a total string plus the list of ShoppingCar lines.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ShoppingCarList {
	private String total;
	private List<ShoppingCar> list;

	public String getTotal() {
		return total;
	}

	public List<ShoppingCar> getList() {
		return list;
	}
}
