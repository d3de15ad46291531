/*
 * Application class that loads two typefaces from assets into static fields once per process and
 * then gives the DialogHelper singleton a default DialogConfig. The fields are usable anywhere
 * after this onCreate has run.
 */
package com.cyratia.dc;

import android.graphics.Typeface;

import com.obrirex.app.BaseApplication;
import com.obrirex.util.DialogConfig;
import com.obrirex.util.DialogHelper;

public class App extends BaseApplication {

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
		DialogHelper.getInstance(this).setConfig(new DialogConfig.DialogConfigBuilder(this).build());



	}

}
