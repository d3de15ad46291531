/*
 * Holds one gesture string, the value written to and read from the gesture column of t_gesture.
 */
package com.cyratia.database;

public class Gesture {
	private String gesture;

	public Gesture(){
		
	}
	public Gesture(String gesture){
		this.gesture = gesture;
	}
	public String getGesture() {
		return gesture;
	}

	public void setGesture(String gesture) {
		this.gesture = gesture;
	}
}
