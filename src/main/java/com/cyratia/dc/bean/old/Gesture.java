/*
 * Holds one gesture string; the no-argument constructor leaves it null until setGesture is called.
 */
package com.cyratia.dc.bean.old;

public class Gesture {
	
	
	private String gesture;

	public Gesture(){};


	public String getGesture() {
		return gesture;
	}


	public void setGesture(String gesture) {
		this.gesture = gesture;
	}


	public Gesture(String gesture) {
		super();
		this.gesture = gesture;
	}


}
