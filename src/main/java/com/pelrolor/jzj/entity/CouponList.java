/*
 * Holds a list of VipCoupons, exposed only through getList.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class CouponList {
	private List<VipCoupons> list;

	public List<VipCoupons> getList() {
		return list;
	}
}
