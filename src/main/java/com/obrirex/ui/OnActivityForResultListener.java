/*
 * Callback carrying a request code, a result code and a result Intent.
 */
package com.obrirex.ui;

import android.content.Intent;

/**
 * 用于接收activity的 onActivityResult 结果
 */
public interface OnActivityForResultListener {
	 void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
