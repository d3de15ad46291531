/*
 * Carries one row of t_dynamiccipher_user: num maps to lock_number, desp to lock_desp and logosn
 * to logo_sn, as DBHelperManager reads and writes them. The no-arg constructor leaves all three
 * null.
 */
package com.cyratia.database;

public class User {
	private String num;
	private String desp;
	private String logosn;
	
	public User(){
		
	}
	public User(String num, String desp, String logosn){
		this.num = num;
		this.desp = desp;
		this.logosn = logosn;
	}
	public String getnum() {
		return num;
	}

	public void setnum(String num) {
		this.num = num;
	}

	public String getdesp() {
		return desp;
	}

	public void setdesp(String desp) {
		this.desp = desp;
	}
	public String getLogoSn() {
		return logosn;
	}

	public void setLogoSn(String logosn) {
		this.logosn = logosn;
	}

}
