/*
 * A static front that forwards short and long toasts to ToastUtilAdapter.getInstance(context).
 */
package com.obrirex.util_common;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtil {

	/**
	 * 显示短时间提示
	 *
	 * @param context  上下文
	 * @param toastMsg 消息
	 */
	public static void toast(Context context, String toastMsg) {

		// TextUtils.isEmpty is true for both null and an empty string, so either is dropped
		// silently. ProgressSubscriber's token toasts therefore show nothing when the description
		// is empty.
		if (TextUtils.isEmpty(toastMsg)) {
			return;
		}

		ToastUtilAdapter.getInstance(context).toast(toastMsg);
	}

	/**
	 * Resource-id overloads forward without any check.
	 */
	public static void toast(Context context, int resId) {
		ToastUtilAdapter.getInstance(context).toast(resId);
	}

	/**
	 * 显示长时间提示
	 *
	 * @param context
	 *            上下文
	 * @param toastMsg
	 *            消息
	 *
	 */
	public static void toastLong(Context context, String toastMsg) {

		if (TextUtils.isEmpty(toastMsg)) {
			return;
		}

		ToastUtilAdapter.getInstance(context).toastLong(toastMsg);
	}

	public static void toastLong(Context context, int resId) {
		ToastUtilAdapter.getInstance(context).toastLong(resId);
	}

}
