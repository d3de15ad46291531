/*
 * Key press handler whose boolean result reports whether the event was handled.
 */
package com.obrirex.ui;

import android.view.KeyEvent;

public interface KeyEventHandler {

	public boolean onKeyDown(int keyCode, KeyEvent event);
}
