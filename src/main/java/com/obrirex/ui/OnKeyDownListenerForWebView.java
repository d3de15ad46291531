/*
 * Key-down callback variant whose boolean return lets implementers report handling.
 */
package com.obrirex.ui;

import android.view.KeyEvent;

public interface OnKeyDownListenerForWebView {
	boolean onKeyDown(int keyCode, KeyEvent event);
}
