/*
 * Base activity that reports each lifecycle callback to an Rx subject, keeps itself in the shared
 * activity stack from onCreate until finish or onDestroy, and hides the soft keyboard on stop.
 * Subclasses call initToolbar with their own Toolbar to get an up button with no title.
 */
package com.obrirex.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.obrirex.log.TraceLogger;
import com.obrirex.net.LifecycleEvent;
import com.obrirex.util.ActivityStack;

import rx.subjects.PublishSubject;

public class AC_Base extends AC_BaseActionBar{

	//在onCreate中创建的Handler
	public Handler handler = null;
	/**rx调用栈的生命周期记录**/
	protected PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();
	/** 初始化ToolBar **/
	protected void initToolbar(Toolbar toolbar){
		// Any failure while installing the toolbar is printed and swallowed, so the activity then
		// runs without an action bar.
		try {
			setSupportActionBar(toolbar);
			ActionBar lActionBar = getSupportActionBar();
			if(null != lActionBar){
				lActionBar.setDisplayHomeAsUpEnabled(true);
				lActionBar.setHomeButtonEnabled(true);
				lActionBar.setDisplayShowTitleEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeIfPresent(this);
	}
	
	
	@Override
	@TargetApi(Build.VERSION_CODES.DONUT)
	public void onCreate(Bundle savedInstanceState) {
		// Sent before super.onCreate, so observers see CREATE before the superclass setup runs.
		lifecycleSubject.onNext(LifecycleEvent.CREATE);
		super.onCreate(savedInstanceState);
		handler = new Handler();
		ActivityStack.getInstance().pushActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		lifecycleSubject.onNext(LifecycleEvent.DESTROY);
		// A screen the system destroys without finish (a rotation) leaves the stack here.
		ActivityStack.getInstance().removeIfPresent(this);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		lifecycleSubject.onNext(LifecycleEvent.PAUSE);
		super.onPause();
	}
	@Override
	protected void onResume() {
		lifecycleSubject.onNext(LifecycleEvent.RESUME);
		super.onResume();
	}
	@Override
	protected void onStart() {
		lifecycleSubject.onNext(LifecycleEvent.START);
		super.onStart();
	}
	@Override
	protected void onStop() {
		lifecycleSubject.onNext(LifecycleEvent.STOP);
		super.onStop();
		try {
			InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus. The resulting exception is
			// caught below and the keyboard is left alone.
			boolean isHide = m.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			boolean isShowing = m.isActive();
			TraceLogger.verbose("isHide = " + isHide + ",isShowing = " + isShowing);
		} catch (Exception e) {
			// 没有焦点View等情况时忽略
		}
	}
	
}
