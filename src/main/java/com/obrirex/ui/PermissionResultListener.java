/*
 * Callback for a permission request's outcome, with parallel permission and grant-result arrays.
 */
package com.obrirex.ui;

public interface PermissionResultListener {

	void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults);
}
