package com.obrirex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity hosting a fragment by class name; leaving it plays no transition.
 */
public class AC_Translucent extends AC_ContainFGBase {

	/***
	 * 创建一个带fragment的activity Intent
	 * @param context
	 * @param fgName
	 * @return
	 */
	public static Intent createIntent(Context context,String fgName){
		// No title given, so an empty string is passed.
		return buildIntent(context, fgName, "", null,AC_Translucent.class);				
	}
	
	
	@Override
	protected void onPause() {
		// Zero resources switch off the transition animation when this activity is left.
		overridePendingTransition(0,0);
		super.onPause();
	}

	/**
	 * 创建一个带fragment的activity Intent
	 * @param context
	 * @param fgName
	 * @param bundle
	 * @return
	 */
	public static Intent  createIntent(Context context,String fgName,Bundle bundle){
		return buildIntent(context, fgName, "", bundle,AC_Translucent.class);	
	}
	
	
	/***
	 * 创建一个带fragment的activity Intent
	 * @param context
	 * @param fgName 创建的fragment的完成名
	 * @param title 自定义Title
	 * @param bundle
	 * @return
	 */
	public static Intent  createIntent(Context context,String fgName,String title,Bundle bundle){
		return buildIntent(context, fgName, title, bundle,AC_Translucent.class);		
	}
}
