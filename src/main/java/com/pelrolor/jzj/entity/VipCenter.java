package com.pelrolor.jzj.entity;

/**
 * Aggregates member-centre figures into one flat object of String fields: identity (vipId, vipNo,
 * name, logo, levelId), several counters, points, foots and balance. Nothing here calculates
 * values, so every figure is exactly what a setter stored, and unset fields read as null.
 */
public class VipCenter {
	/**
	 * These five fields, the ones starting with d and ending in Count, are strings like the rest,
	 * so a caller that adds or compares them must parse each one first.
	 */
	private String dfkCount;
	private String dfhCount;
	private String dshCount;
	private String dpjCount;
	private String dtkCount;
	private String vipId;
	private String vipNo;
	/**
	 * Three more counters; nothing here keeps them consistent with the d-prefixed counts above.
	 */
	private String collectCount;
	private String focusCount;
	/**
	 * footCount and foots are separate fields, and setting one leaves the other unchanged.
	 */
	private String footCount;
	private String levelId;
	private String logo;
	private String name;
	private String points;
	private String foots;
	/**
	 * Balance and points are held as text, so no rounding or numeric check happens in this class.
	 */
	private String balance;
	
	
	public String getVipId() {
		return vipId;
	}
	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
	public String getVipNo() {
		return vipNo;
	}
	public void setVipNo(String vipNo) {
		this.vipNo = vipNo;
	}
	public String getCollectCount() {
		return collectCount;
	}
	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}
	public String getFocusCount() {
		return focusCount;
	}
	public void setFocusCount(String focusCount) {
		this.focusCount = focusCount;
	}
	public String getFootCount() {
		return footCount;
	}
	public void setFootCount(String footCount) {
		this.footCount = footCount;
	}
	public String getLevelId() {
		return levelId;
	}
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getFoots() {
		return foots;
	}
	public void setFoots(String foots) {
		this.foots = foots;
	}
	public String getDfkCount() {
		return dfkCount;
	}
	public void setDfkCount(String dfkCount) {
		this.dfkCount = dfkCount;
	}
	public String getDfhCount() {
		return dfhCount;
	}
	public void setDfhCount(String dfhCount) {
		this.dfhCount = dfhCount;
	}
	public String getDshCount() {
		return dshCount;
	}
	public void setDshCount(String dshCount) {
		this.dshCount = dshCount;
	}
	
	public String getDpjCount() {
		return dpjCount;
	}
	public void setDpjCount(String dpjCount) {
		this.dpjCount = dpjCount;
	}
	public String getDtkCount() {
		return dtkCount;
	}
	public void setDtkCount(String dtkCount) {
		this.dtkCount = dtkCount;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
