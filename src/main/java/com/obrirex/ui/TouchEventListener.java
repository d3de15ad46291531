/*
 * Callback that receives each dispatched touch event, with no way to consume it.
 */
package com.obrirex.ui;

import android.view.MotionEvent;

public interface TouchEventListener {

	public void dispatchTouchEvent(MotionEvent event);
}
