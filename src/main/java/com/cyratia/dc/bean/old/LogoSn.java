/*
 * Holds one string field, logosn, read and written through getLogoSn and setLogoSn.
 */
package com.cyratia.dc.bean.old;

public class LogoSn {
	
	
	private String logosn;

	public LogoSn(){};


	public String getLogoSn() {
		return logosn;
	}


	public void setLogoSn(String logosn) {
		this.logosn = logosn;
	}


	public LogoSn(String logo) {
		super();
		this.logosn = logo;
	}


}
