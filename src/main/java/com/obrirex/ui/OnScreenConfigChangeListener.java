/*
 * Single-method callback interface passing a new Configuration object to implementers.
 */
package com.obrirex.ui;

import android.content.res.Configuration;

public interface OnScreenConfigChangeListener {
	void onCustomConfigurationChanged(Configuration newConfig);
}
