/*
 * Mutable holder for one token entry: seven fields, each with a plain getter and setter and no
 * checks or conversions. The int and long fields read 0 and the string fields read null until they
 * are set.
 */
package com.cyratia.dc.bean.login;

public class BN_LoginActiveContent {
	private int algorithm;
	private String baseYear;
	private int timeInterval;
	/**
	 * The only long field, unlike the int timeInterval, so its getter and setter take and return a
	 * long.
	 */
	private long timeStepDiff;
	private String tokenLicence;
	private String tokenSeed;
	private int tokenType;
	public int getAlgorithm() {
		return algorithm;
	}
	public String getBaseYear() {
		return baseYear;
	}
	public int getTimeInterval() {
		return timeInterval;
	}
	public long getTimeStepDiff() {
		return timeStepDiff;
	}
	public String getTokenLicence() {
		return tokenLicence;
	}
	public String getTokenSeed() {
		return tokenSeed;
	}
	public int getTokenType() {
		return tokenType;
	}
	public void setAlgorithm(int algorithm) {
		this.algorithm = algorithm;
	}
	public void setBaseYear(String baseYear) {
		this.baseYear = baseYear;
	}
	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}
	public void setTimeStepDiff(long timeStepDiff) {
		this.timeStepDiff = timeStepDiff;
	}
	public void setTokenLicence(String tokenLicence) {
		this.tokenLicence = tokenLicence;
	}
	public void setTokenSeed(String tokenSeed) {
		this.tokenSeed = tokenSeed;
	}
	public void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}
	
	
}
