/*
 * Wrapper around a list of BN_NumToken; the getter returns the stored list itself.
 */
package com.cyratia.dc.bean.numtoken;

import java.util.List;

public class BN_NumTokenBody {
	private List<BN_NumToken> tokens;

	public List<BN_NumToken> getTokens() {
		return tokens;
	}

	public void setTokens(List<BN_NumToken> tokens) {
		this.tokens = tokens;
	}
	
}
