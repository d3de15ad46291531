/*
 * Callback that receives an Intent passed to onNewIntent.
 */
package com.obrirex.ui;

import android.content.Intent;

public interface IntentListener {

	public void onNewIntent(Intent intent);
}
