package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Splits VipCoupons into two lists, unused and used. The class never moves an entry between the
 * lists or checks that the two sets do not overlap.
 */
public class VipCouponsList {
	private List<VipCoupons> unused;//未使用
    private List<VipCoupons> used;//已使用
	public List<VipCoupons> getUnused() {
		return unused;
	}
	public void setUnused(List<VipCoupons> unused) {
		this.unused = unused;
	}
	public List<VipCoupons> getUsed() {
		return used;
	}
	public void setUsed(List<VipCoupons> used) {
		this.used = used;
	}
	
}
