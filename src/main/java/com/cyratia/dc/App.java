package com.cyratia.dc;

import android.app.Application;
import android.graphics.Typeface;

public class App extends Application {

	public static Typeface msyhFont;
	public static Typeface arialFont;

	@Override
	public void onCreate() {
		super.onCreate();

		/**
		 * 初始化当前进程的默认指定字体
		 */
		msyhFont = Typeface.createFromAsset(getAssets(), "fonts/msyahei.ttf");
		arialFont = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");



	}

}
