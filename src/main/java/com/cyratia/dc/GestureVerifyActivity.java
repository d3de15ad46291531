/*
 * Checks the gesture pattern and opens MainActivity once the drawn pattern matches the one kept in
 * AppSettings. Each mismatch raises a counter shown in the tip, and the fifth hides the pad for a
 * 30-second lockout. A background thread then posts an empty message each second to mHandler,
 * whose refreshKey, on the main thread, shows and lowers millinfuture until it drops below zero
 * and the pad comes back. Cancel only closes the screen.
 */
package com.cyratia.dc;

import com.cyratia.dc.activity.MainActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratia.database.DBGestureManager;
import com.cyratia.database.Gesture;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.guesture.GestureContentView;
import com.cyratia.dc.customview.guesture.GestureDrawline;

/**
 * 手势解锁验证界面
 * */

public class GestureVerifyActivity extends Activity implements
		View.OnClickListener {

	/** 上次点击返回键的时刻 */
	private long mExitTime = 0;

	/** 验证次数计数 */
	private int verfy_count = 0;

	/** 表頭欄 */
	private RelativeLayout mTopLayout;

	/** 题目 */
	private TextView mTextTitle;
	/** 取消 */
	private TextView mTextCancel;

	/** 手机号码参数键 */
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	/** 预留参数：跳转当前界面的意图代号 */
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	/** 预留参数：跳转当前界面的意图代号 */
	private int mParamIntentCode;

	/** 提示文本 */
	private TextView mTextTip;

	/** 手势容器 */
	private FrameLayout mGestureContainer;

	/** 手势演示view */
	private GestureContentView mGestureContentView;

	private TextView textViewTimeCount;

	/**
	 * Same view as mGestureContainer, found under the same id; it is hidden for the lockout.
	 */
	private FrameLayout gesture_container;

	private LinearLayout timecount;

	/**
	 * Lockout seconds left. It is written on the main thread by refreshKey, onCheckFail and
	 * onDestroy, and read by the countdown thread, whose loop ends once it is negative.
	 */
	private int millinfuture = 30;

	private DBGestureManager dbGestureManager;

	private Cursor cursor_gesture;

	private Gesture gesture;

	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Never lowers the field itself; it relies on refreshKey, run for each message, or on
			// the -1 from onDestroy to end the loop.
			while (millinfuture >= 0) {
				try {
					Thread.sleep(1000);
					mHandler.sendMessage(mHandler.obtainMessage());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	};

	@Override
	protected void onDestroy() {
		// Ends a running lockout countdown, so its thread stops with the screen.
		millinfuture = -1;
		super.onDestroy();
	}

	/**
	 * Created during construction on the main thread, so refreshKey can update views from here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshKey();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 獲取傳遞數據
		ObtainExtraData();

		// 獲取手勢資料
		dbGestureManager = new DBGestureManager(getApplicationContext());
		// setUpViews needs this pattern for the pad, so this must run first.
		gesture = findGesture();
		
		setUpViews();
		setUpListeners();

		// Nothing between its opening and here uses the manager, as the pattern comes from
		// AppSettings.
		dbGestureManager.closeDB();
	}

	/**
	 * 獲取傳遞資料
	 * */
	@SuppressWarnings("unused")
	private void ObtainExtraData() {
		// Defaults to 0 when the caller sets no such extra.
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
	}

	/**
	 * 設置界面控制元件
	 */
	private void setUpViews() {
		mTopLayout = findViewById(R.id.top_layout);
		mTextTitle = findViewById(R.id.text_title);
		mTextCancel = findViewById(R.id.text_cancel);

		mTextTip = findViewById(R.id.text_tip);
		mGestureContainer = findViewById(R.id.gesture_container);
		textViewTimeCount = findViewById(R.id.textViewTimeCount);
	
		gesture_container = findViewById(R.id.gesture_container);
		timecount = findViewById(R.id.timecount);

		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, true,
				gesture.getGesture(), new GestureDrawline.GestureDrawListener() {

					@Override
					public void onGestureCodeInput(String inputCode) {
					}

					@Override
					public void onCheckSuccess() {
						mGestureContentView.clearAfterDelay(0L);

						Toast.makeText(GestureVerifyActivity.this,
								getString(R.string.right_pwd), Toast.LENGTH_SHORT).show();

						// finish removes this screen, so Back from MainActivity does not return to
						// the pad.
						Intent mainIntent = new Intent(
								GestureVerifyActivity.this, MainActivity.class);
						GestureVerifyActivity.this.startActivity(mainIntent);
						GestureVerifyActivity.this.finish();

					}

					@Override
					public void onCheckFail() {
						// Counted since the screen opened or since the last lockout started.
						verfy_count = verfy_count + 1;
						mGestureContentView.clearAfterDelay(1300L);
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setText(getString(R.string.wrong_pwd) + " "
								+ verfy_count + " "
								+ getString(R.string.wrong_pwd_count));
						// 左右移动动画
						Animation shakeAnimation = AnimationUtils
								.loadAnimation(GestureVerifyActivity.this,
										R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						// A Thread starts only once, so each failure makes a new one; only the
						// fifth failure starts it.
						Thread countdownThread = new Thread(mRunnable);

						// 连续错误5次后锁定30秒
						if (verfy_count == 5) {
							// Reset here so the count restarts at 1 after the lockout; refreshKey
							// shows 30 at once, leaving 29 for the first tick.
							verfy_count = 0;
							millinfuture = 30;
							gesture_container.setVisibility(View.INVISIBLE);
							timecount.setVisibility(View.VISIBLE);
							refreshKey();
							countdownThread.start();
						}

					}

				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	/**
	 * 設置監聽器
	 */
	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
	}

	/**
	 * 获取保护手机号
	 */
	private String getProtectedMobile(String phoneNumber) {

		// Masks characters four to seven: "12345678901" becomes "123****8901". Null, empty or
		// input under 11 characters yields an empty string, and characters after the eleventh are
		// dropped.
		String protectedMobile = "";
		if (!TextUtils.isEmpty(phoneNumber) && (phoneNumber.length() >= 11)) {
			StringBuilder buffer = new StringBuilder();

			buffer.append(phoneNumber.subSequence(0, 3))
					.append("****")
					.append(phoneNumber.subSequence(7, 11));
			protectedMobile = buffer.toString();
		}

		return protectedMobile;
	}

	
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		// Only cancel is wired to this listener, and it leaves without opening MainActivity.
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		}

	}

	/**
	 * Shows the value, then lowers it; once it drops below zero the pad returns, the tip and
	 * countdown hide, and the thread's loop stops.
	 */
	private void refreshKey() {
		textViewTimeCount.setText("" + millinfuture);
		millinfuture--;
		if (millinfuture < 0) {
			mTextTip.setVisibility(View.INVISIBLE);
			gesture_container.setVisibility(View.VISIBLE);
			timecount.setVisibility(View.INVISIBLE);
		}

	}

	/** The pattern of the one gesture lock, which the current screens set too. */
	public Gesture findGesture() {
		// Read from AppSettings on each call, not from the gesture tables.
		return new Gesture(AppSettings.getGestureContent());
	}

}
