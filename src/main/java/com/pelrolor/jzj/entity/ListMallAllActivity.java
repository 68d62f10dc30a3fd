package com.pelrolor.jzj.entity;

/**
 * Holds three independent ListMall slots named xsg, yhh and tj. Each one starts null and is set
 * separately, so any of them may be missing while the others are present.
 */
public class ListMallAllActivity {
	private ListMall xsg;
	private ListMall yhh;
	private ListMall tj;

	public ListMall getXsg() {
		return xsg;
	}

	public void setXsg(ListMall xsg) {
		this.xsg = xsg;
	}

	public ListMall getYhh() {
		return yhh;
	}

	public void setYhh(ListMall yhh) {
		this.yhh = yhh;
	}

	public ListMall getTj() {
		return tj;
	}

	public void setTj(ListMall tj) {
		this.tj = tj;
	}
	
}
