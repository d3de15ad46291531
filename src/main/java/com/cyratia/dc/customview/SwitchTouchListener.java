/*
 * Touch listener for a SwitchButton that returns false for every event, so no touch is consumed
 * and the view's own touch handling still runs.
 */
package com.cyratia.dc.customview;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {
	final SwitchButton button;

	SwitchTouchListener(SwitchButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
