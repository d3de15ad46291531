package com.cyratia.database;

/**
 * A stored state of the gesture lock switch.
 */
public class PwdState {
	private String state;

	public PwdState() {
	}

	public PwdState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
