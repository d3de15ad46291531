/*
 * Holds three strings with getters and setters; the empty constructor leaves all three null.
 */
package com.cyratia.dc.bean.old;

public class User {
	private String logosn;
	private String desp;
	private String num;
	
	public User(){}
	
	public String getLogoSn() {
		return logosn;
	}
	public String getdesp() {
		return desp;
	}
	public String getnum() {
		return num;
	}
	
	public void setLogoSn(String logosn) {
		this.logosn = logosn;
	}
	public void setdesp(String desp) {
		this.desp = desp;
	}
	public void setnum(String num) {
		this.num = num;
	}
	
	/**
	 * Arguments come in the order num, desp, logosn, which differs from the field declaration
	 * order.
	 */
	public User(String num, String desp, String logosn) {
		super();
		this.num = num;
		this.desp = desp;
		this.logosn = logosn;
	}
	
}
