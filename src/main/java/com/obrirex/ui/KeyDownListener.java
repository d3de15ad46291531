/*
 * Callback told of a key press, with no result to report handling.
 */
package com.obrirex.ui;

import android.view.KeyEvent;

public interface KeyDownListener {

	public void onKeyDown(int keyCode, KeyEvent event);
}
