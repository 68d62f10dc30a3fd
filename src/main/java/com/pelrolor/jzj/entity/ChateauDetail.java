/*
 * Pairs one Chateau with a list of ChateauProList entries. Both references start null, and the
 * setters store the caller's objects without copying them.
 */
package com.pelrolor.jzj.entity;

import java.util.List;

public class ChateauDetail {
	private Chateau chateau;
	private List<ChateauProList> chateauProList;
	public List<ChateauProList> getChateauProList() {
		return chateauProList;
	}

	public void setChateauProList(List<ChateauProList> chateauProList) {
		this.chateauProList = chateauProList;
	}

	public Chateau getChateau() {
		return chateau;
	}

	public void setChateau(Chateau chateau) {
		this.chateau = chateau;
	}
	
}
