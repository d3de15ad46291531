/*
 * Mutable record for one token entry: ten string fields and one boolean, each with a plain getter
 * and setter and no validation, so the strings stay null until set. It is the element type of
 * BN_NumTokenBody's list and the type of ET_MyTokenLogic's token field.
 */
package com.cyratia.dc.bean.numtoken;

public class BN_NumToken {
	private String cycle;
	/**
	 * False until set; its getter uses the boolean is-prefix, isDefaultShow, not a get-prefix.
	 */
	private boolean defaultShow;
	private String qrCodeExprired;
	private String seed;
	private String serviceNo;
	private String tag;
	/**
	 * Stored exactly as given; nothing here computes it or checks it against seed, cycle or the
	 * expiry fields.
	 */
	private String token;
	private String tokenExpired;
	private String tokenNo;
	private String type;
	private String userName;
	public String getCycle() {
		return cycle;
	}
	public String getQrCodeExprired() {
		return qrCodeExprired;
	}
	public String getSeed() {
		return seed;
	}
	public String getServiceNo() {
		return serviceNo;
	}
	public String getTag() {
		return tag;
	}
	public String getToken() {
		return token;
	}
	public String getTokenExpired() {
		return tokenExpired;
	}
	public String getTokenNo() {
		return tokenNo;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isDefaultShow() {
		return defaultShow;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public void setDefaultShow(boolean defaultShow) {
		this.defaultShow = defaultShow;
	}
	public void setQrCodeExprired(String qrCodeExprired) {
		this.qrCodeExprired = qrCodeExprired;
	}
	public void setSeed(String seed) {
		this.seed = seed;
	}
	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setTokenExpired(String tokenExpired) {
		this.tokenExpired = tokenExpired;
	}
	public void setTokenNo(String tokenNo) {
		this.tokenNo = tokenNo;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
}
