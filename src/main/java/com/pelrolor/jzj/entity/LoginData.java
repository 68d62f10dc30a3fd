/*
 * Every field has a getter and a setter; login is a primitive boolean, so a fresh instance reads
 * false while token and vip read null.
 */
package com.pelrolor.jzj.entity;

/**
 * 登录信息：token 与会员资料；login 为本地登录状态
 */
public class LoginData {
	private boolean login;

	private String token;

	private VipInformationPo vip;

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public VipInformationPo getVip() {
		return vip;
	}

	public void setVip(VipInformationPo vip) {
		this.vip = vip;
	}
	
}
