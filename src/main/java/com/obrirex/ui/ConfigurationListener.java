/*
 * Callback that receives the new Configuration after a configuration change.
 */
package com.obrirex.ui;

import android.content.res.Configuration;

public interface ConfigurationListener {

	public void onConfigurationChanged(Configuration newConfig);
}
