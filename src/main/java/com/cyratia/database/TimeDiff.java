package com.cyratia.database;

/**
 * A stored offset of the network time from the local time, in milliseconds.
 */
public class TimeDiff {
	private long diff;

	public TimeDiff() {
	}

	public TimeDiff(long diff) {
		this.diff = diff;
	}

	public long getDiff() {
		return diff;
	}

	public void setDiff(long diff) {
		this.diff = diff;
	}
}
