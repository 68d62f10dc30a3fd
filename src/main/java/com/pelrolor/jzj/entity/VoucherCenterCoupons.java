package com.pelrolor.jzj.entity;

import java.util.List;

/**
 * Holds two VipCoupons lists, all and chateau. Despite the name all, nothing here requires the
 * chateau list to be contained in it.
 */
public class VoucherCenterCoupons {
	private List<VipCoupons> all;
	private List<VipCoupons> chateau;
	public List<VipCoupons> getAll() {
		return all;
	}
	public void setAll(List<VipCoupons> all) {
		this.all = all;
	}
	public List<VipCoupons> getChateau() {
		return chateau;
	}
	public void setChateau(List<VipCoupons> chateau) {
		this.chateau = chateau;
	}
	
}
