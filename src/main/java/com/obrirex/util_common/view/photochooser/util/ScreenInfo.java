/*
 * Process-wide holder of the screen's DisplayMetrics and its pixel width and height. These are
 * read once, when the single instance is created, and returned unchanged afterwards.
 */
package com.obrirex.util_common.view.photochooser.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.obrirex.log.TraceLogger;

import java.util.Locale;

/**
 * 屏幕信息类
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class ScreenInfo {
	private DisplayMetrics displayMetrics;//屏幕像素属性

	private int screenWidth = 0;//屏幕的绝对尺寸宽，单位px
	private int screenHeight = 0;//屏幕的绝对尺寸高，单位px

	private static ScreenInfo instance;

	/**
	 * Creation is lazy and double-checked, so only the first caller's context is used and later
	 * contexts are ignored.
	 */
	public static ScreenInfo getInstance(Context context) {
		if (instance == null) {
			synchronized (ScreenInfo.class) {
				if (instance == null)
					return instance = new ScreenInfo(context);
			}
		}
		return instance;
	}

	private ScreenInfo(Context context) {

		//获取手机屏幕基本信息
		displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

		// The last logged value is the width in density-independent units; for example, 1080 px at
		// 480 dpi gives 1080 * 160 / 480 = 360.
		TraceLogger.verbose(String.format(Locale.getDefault(), "%d * %d,smallestWidth=%d",screenWidth,screenHeight,screenWidth * DisplayMetrics.DENSITY_DEFAULT / displayMetrics.densityDpi));

	}

	/**
	 * 获取屏幕绝对尺寸高
	 * @return int 单位px
	 */
	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 获取屏幕绝对尺寸宽
	 * @return int 单位px
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}
}
