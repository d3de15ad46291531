/*
 * Callback receiving a MotionEvent; its void return cannot mark the event consumed.
 */
package com.obrirex.ui;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
	void dispatchTouchEvent(MotionEvent ev);
}
