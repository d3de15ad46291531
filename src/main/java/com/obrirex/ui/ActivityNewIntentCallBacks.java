/*
 * Single-method callback interface that passes an Intent to its implementer.
 */
package com.obrirex.ui;

import android.content.Intent;

public interface ActivityNewIntentCallBacks {
	void onFragmentNewIntent(Intent intent);
}
