package com.pelrolor.jzj.entity;

/**
 * Wraps one VipInformationPo reference, which stays null until setVip is called.
 */
public class CompleteVip {
	private VipInformationPo vip;

	public VipInformationPo getVip() {
		return vip;
	}

	public void setVip(VipInformationPo vip) {
		this.vip = vip;
	}
	
}
