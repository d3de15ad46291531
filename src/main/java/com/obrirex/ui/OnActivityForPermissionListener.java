/*
 * Callback carrying a request code, permission names and matching grant results.
 */
package com.obrirex.ui;

/**
 * 用于接收activity的权限请求结果
 */
public interface OnActivityForPermissionListener {
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
