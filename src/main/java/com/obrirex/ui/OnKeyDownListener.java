/*
 * Key-down callback whose void return cannot report the key as handled.
 */
package com.obrirex.ui;

import android.view.KeyEvent;

public interface OnKeyDownListener {
	void onKeyDown(int keyCode, KeyEvent event);
}
