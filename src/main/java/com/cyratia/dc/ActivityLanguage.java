/*
 * Lets the user choose between following the system locale, Simplified Chinese or English, and
 * marks the current choice by showing one of three check images. Each of the three rows opens a
 * confirmation dialog. Confirming a row does five things in order. It writes the locale into the
 * shared Configuration, pushes it to the Resources, stores an id in the "language_choice"
 * preferences, and launches SplashActivity in a cleared task. It then ends the current process.
 * Cancelling only closes the dialog.
 */
package com.cyratia.dc;

import com.cyratia.dc.activity.SplashActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

public class ActivityLanguage extends Activity{
	
	/**
	 * Tappable rows, one per language option; each click opens the same confirmation dialog with a
	 * different locale behind it.
	 */
	private LinearLayout lAuto, lScn, lEn;
	/**
	 * Check marks for the three rows; after checkLanguage or any confirm, exactly one of them is
	 * VISIBLE.
	 */
	private ImageView iv_Auto, iv_Scn, iv_En;
	
	/**
	 * Stored under key "id": 0 for following the system locale, 1 for Simplified Chinese, 2 for
	 * English.
	 */
	int languageId;
	
	/**
	 * Initialised to the activity itself; used below only to open the private preferences file.
	 */
	Context context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_language);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 		
		Button mButtonBack = findViewById(R.id.button_back);
		mButtonBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		lAuto = findViewById(R.id.l_lan_auto);
		lScn = findViewById(R.id.l_lan_scn);
		lEn = findViewById(R.id.l_lan_en);
		
		iv_Auto = findViewById(R.id.iv_auto);
		iv_Scn = findViewById(R.id.iv_scn);
		iv_En = findViewById(R.id.iv_en);
		
		// Declared final so the anonymous dialog callbacks below can capture them; all three
		// handlers change and reapply this same config object.
		final Resources resources = getBaseContext().getResources();
		final DisplayMetrics dm = resources.getDisplayMetrics();
    	final Configuration config = resources.getConfiguration();
    	
    	// Private to the app; the only key this screen writes is "id".
    	final SharedPreferences languagePre = context.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
    	
		// Must run after the three check images are looked up, since it sets their visibility.
		checkLanguage(config);

		lAuto.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLanguage.this);  
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.hint );
				builder.setMessage(R.string.txtlan);
				builder.setPositiveButton(R.string.btnconfirm, new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface dialog, int which) {						
						// Auto mode takes the process default locale rather than a fixed constant.
						config.locale = Locale.getDefault();
						resources.updateConfiguration(config, dm);						
						iv_Auto.setVisibility(View.VISIBLE);
						iv_Scn.setVisibility(View.INVISIBLE);
						iv_En.setVisibility(View.INVISIBLE);
						languageId = 0;
						// commit writes synchronously, so the id is saved before the process is
						// killed a few lines below; an asynchronous apply could be lost.
						languagePre.edit().putInt("id", languageId).commit();
						finish();
						Intent intent = new Intent(ActivityLanguage.this, SplashActivity.class);
						// NEW_TASK with CLEAR_TASK drops the existing back stack, so the app comes
						// back with only the splash screen in its task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						// The launch is already requested, so killing the process makes the splash
						// screen start in a fresh process with the new resources.
						Process.killProcess(Process.myPid());    
						System.exit(0);
						}
					});
				// Empty handler: the dialog just closes and nothing is saved or changed.
				builder.setNegativeButton(R.string.btncancel, new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						
					    }  
					});
				
				AlertDialog dialog = builder.create(); 
				dialog.show();
				}
		}); 
		
		lScn.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLanguage.this);  
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.hint );
				builder.setMessage(R.string.txtlan);
				builder.setPositiveButton(R.string.btnconfirm, new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface dialog, int which) {						
						// Same sequence as the auto row, but forces Simplified Chinese and stores
						// id 1.
						config.locale = Locale.SIMPLIFIED_CHINESE;
		    			resources.updateConfiguration(config, dm);
		    			iv_Auto.setVisibility(View.INVISIBLE);
		    			iv_Scn.setVisibility(View.VISIBLE);
		    			iv_En.setVisibility(View.INVISIBLE);
		    			languageId = 1;
		    			languagePre.edit().putInt("id", languageId).commit();
		    			finish();
		    			Intent intent = new Intent(ActivityLanguage.this, SplashActivity.class);
		    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);	
						Process.killProcess(Process.myPid());    
						System.exit(0);
						}
					});
				builder.setNegativeButton(R.string.btncancel, new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						
					    }  
					});
				
				AlertDialog dialog = builder.create(); 
				dialog.show();
				}
		});  
		
		lEn.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityLanguage.this);  
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.hint );
				builder.setMessage(R.string.txtlan);
				builder.setPositiveButton(R.string.btnconfirm, new DialogInterface.OnClickListener() {					
					public void onClick(DialogInterface dialog, int which) {						
						// Same sequence again, forcing English and storing id 2.
						config.locale = Locale.ENGLISH;
		    			resources.updateConfiguration(config, dm);
		    			iv_Auto.setVisibility(View.INVISIBLE);
		    			iv_Scn.setVisibility(View.INVISIBLE);
		    			iv_En.setVisibility(View.VISIBLE);
		    			languageId = 2;
		    			languagePre.edit().putInt("id", languageId).commit();
		    			finish();
		    			Intent intent = new Intent(ActivityLanguage.this, SplashActivity.class);
		    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						Process.killProcess(Process.myPid());    
						System.exit(0);
						}
					});
				builder.setNegativeButton(R.string.btncancel, new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) { 
						
					    }  
					});
				AlertDialog dialog = builder.create(); 
				dialog.show();
				}
		});  

		// Both branches are empty and false is returned, so the touch is not consumed and the
		// row's click listener still fires.
		lAuto.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN){
				}
				else if (e.getAction() == MotionEvent.ACTION_UP){
				}
				return false;
			}
			
		});
		
		lScn.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN){
				}
				else if (e.getAction() == MotionEvent.ACTION_UP){
				}
				return false;
			}
			
		});
		
		lEn.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN){
				}
				else if (e.getAction() == MotionEvent.ACTION_UP){
				}
				return false;
			}
			
		});
	}
	
	
	/**
	 * Shows the Chinese or English mark when config.locale is that Locale constant; every other
	 * locale, including the system default, shows the Auto mark.
	 */
	private void checkLanguage(Configuration config){
		if(config.locale ==Locale.SIMPLIFIED_CHINESE){
			iv_Auto.setVisibility(View.INVISIBLE);
			iv_Scn.setVisibility(View.VISIBLE);
			iv_En.setVisibility(View.INVISIBLE);		
		}else if (config.locale ==Locale.ENGLISH){
			iv_Auto.setVisibility(View.INVISIBLE);
			iv_Scn.setVisibility(View.INVISIBLE);
			iv_En.setVisibility(View.VISIBLE);		
		}else{
			iv_Auto.setVisibility(View.VISIBLE);
			iv_Scn.setVisibility(View.INVISIBLE);
			iv_En.setVisibility(View.INVISIBLE);			
		}
	}
}
