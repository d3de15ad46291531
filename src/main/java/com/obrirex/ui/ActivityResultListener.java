/*
 * Callback that receives an activity result: request code, result code and data.
 */
package com.obrirex.ui;

import android.content.Intent;

public interface ActivityResultListener {

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
