/*
 * Pairs one Chateau with one ChateauIntroduceProList. Despite its name, chateauProList is a single
 * wrapper object and not a List; the list sits inside that wrapper.
 */
package com.pelrolor.jzj.entity;

public class ChateauIntroduceDetail {
	private Chateau chateau;
	private ChateauIntroduceProList chateauProList;

	public ChateauIntroduceProList getChateauProList() {
		return chateauProList;
	}
	public void setChateauProList(ChateauIntroduceProList chateauProList) {
		this.chateauProList = chateauProList;
	}
	public Chateau getChateau() {
		return chateau;
	}

	public void setChateau(Chateau chateau) {
		this.chateau = chateau;
	}
	
}
