/*
 * Guards changes to the gesture lock. It shows a pattern pad, checks the drawn pattern against the
 * one kept in AppSettings, and acts on the result. A correct pattern either turns the lock off,
 * wiping the switch-state and gesture tables and the stored settings, or moves on to the pattern
 * setup screen, as the string extra "OFF" says. Each wrong pattern raises a counter, and the fifth
 * starts a 30-second lockout. During it a background thread wakes each second and posts to
 * mHandler, whose refreshKey on the main thread shows and lowers millinfuture until it drops below
 * zero and the pad returns.
 */
package com.cyratia.dc;

import com.cyratia.dc.activity.mainmenu.FG_SetGuesture;
import com.obrirex.ui.AC_ContainFGBase;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratia.database.DBGestureManager;
import com.cyratia.database.DBPwdSwitchStateManager;
import com.cyratia.database.Gesture;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.database.PwdState;
import com.cyratia.dc.customview.guesture.GestureContentView;
import com.cyratia.dc.customview.guesture.GestureDrawline;

/**
 * 手势解锁验证界面
 * */

public class GestureCheckActivity extends Activity implements
		View.OnClickListener {

	/** 上次点击返回键的时刻 */
	private long mExitTime = 0;

	/** 验证次数计数 */
	private int verfy_count = 0;

	/** 表頭欄 */
	private RelativeLayout mTopLayout;

	/** 返回鍵 **/
	private Button mButtonBack;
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

	/** 用户图标 */
	private ImageView mImgUserLogo;

	/** 提示文本 */
	private TextView mTextTip;

	/** 手势容器 */
	private FrameLayout mGestureContainer;

	/** 手势演示view */
	private GestureContentView mGestureContentView;

	/**
	 * Shows the seconds left in a lockout; refreshKey writes it.
	 */
	private TextView textViewTimeCount;

	/**
	 * The same view as mGestureContainer, found under the same id; the lockout hides it and
	 * refreshKey restores it.
	 */
	private FrameLayout gesture_container;

	/**
	 * Layout around the countdown text, made visible only during a lockout.
	 */
	private LinearLayout timecount;

	/**
	 * Seconds left in the lockout. The countdown thread only reads it, while refreshKey,
	 * onCheckFail and onDestroy write it on the main thread; any value below zero ends the
	 * thread's loop.
	 */
	private int millinfuture = 30;

	private DBPwdSwitchStateManager dbPwdSwitchStateManager;

	private PwdState pwdState;

	private DBGestureManager dbGestureManager;

	private Cursor cursor;

	private Cursor cursor_gesture;

	private Gesture gesture;

	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Keeps posting one empty message per second as long as millinfuture is not negative.
			// It never changes the field itself, so it ends only when refreshKey counts below zero
			// or onDestroy sets -1.
			while (millinfuture >= 0) {
				try {
					Thread.sleep(1000);
					mHandler.sendMessage(mHandler.obtainMessage());
				} catch (InterruptedException e) {
					// An interrupt is only logged; the loop goes on and still ends by the field
					// alone.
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
	 * Built on the main thread during construction, so handleMessage runs there and refreshKey may
	 * touch views; every message, whatever it holds, counts as one tick.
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
		setContentView(R.layout.activity_gesture_check);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 獲取傳遞數據
		ObtainExtraData();

		dbGestureManager = new DBGestureManager(getApplicationContext());
		// Must come before setUpViews, which passes this pattern into the pad.
		gesture = findGesture();

		// Used only when a correct pattern turns the lock off.
		dbPwdSwitchStateManager = new DBPwdSwitchStateManager(
				getApplicationContext());

		setUpViews();
		setUpListeners();
	}

	/**
	 * 獲取傳遞資料
	 * */
	@SuppressWarnings("unused")
	private void ObtainExtraData() {
		// Gets 0 when the extra is absent.
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
	}

	/**
	 * 設置界面控制元件
	 */
	private void setUpViews() {

		mTopLayout = findViewById(R.id.top_layout);
		mTextTitle = findViewById(R.id.text_title);
		mTextCancel = findViewById(R.id.text_cancel);
		mButtonBack = findViewById(R.id.button_back);

		mImgUserLogo = findViewById(R.id.user_logo);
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

						Toast.makeText(GestureCheckActivity.this,
								getString(R.string.right_pwd), Toast.LENGTH_SHORT).show();
						// The extra "OFF" carries the wanted action: "OFF" disables the lock, "ON"
						// goes on to set a new pattern, and any other value leaves this screen
						// open after the toast.
						String temp = getIntent().getExtras().getString("OFF");
						if (temp.equals("OFF")) {
							// 关闭手势密码：清除开关状态与手势资料
							dbPwdSwitchStateManager.deleteAll();
							dbPwdSwitchStateManager.closeDB();

							dbGestureManager.deleteAll();
							dbGestureManager.closeDB();
							AppSettings.setGestureEnabled(false);
							AppSettings.setGestureContent("");

							Intent mainIntent = new Intent(
									GestureCheckActivity.this,
									ActivityGesture.class);
							GestureCheckActivity.this.startActivity(mainIntent);
							GestureCheckActivity.this.finish();

						} else if (temp.equals("ON")) {
							// Hosts FG_SetGuesture in the shared fragment container with the setup
							// title; finish then drops this check screen.
							Intent mainIntent = AC_ContainFGBase.createIntent(
									GestureCheckActivity.this,
									FG_SetGuesture.class.getName(), getString(R.string.setup_gesture_code));
							GestureCheckActivity.this.startActivity(mainIntent);
							GestureCheckActivity.this.finish();
						}
					}

					@Override
					public void onCheckFail() {
						// Failures since the screen opened or since the last lockout began; the
						// tip shows this number between the two strings.
						verfy_count = verfy_count + 1;
						mGestureContentView.clearAfterDelay(1300L);
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setText(getString(R.string.wrong_pwd) + " "
								+ verfy_count + " "
								+ getString(R.string.wrong_pwd_count));
						// 左右移动动画
						Animation shakeAnimation = AnimationUtils
								.loadAnimation(GestureCheckActivity.this,
										R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
						// A Thread can be started only once, so a fresh one is made on each
						// failure and started only when the lockout begins.
						Thread countdownThread = new Thread(mRunnable);

						// 连续错误5次后锁定30秒
						if (verfy_count == 5) {
							// At the fifth failure the count restarts at 0 and the countdown at
							// 30. The direct refreshKey call shows 30 at once and leaves 29, which
							// the first tick shows a second later.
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
		mButtonBack.setOnClickListener(this);
	}

	/**
	 * 获取保护手机号
	 */
	private String getProtectedMobile(String phoneNumber) {

		// Keeps the first three and the eighth to eleventh characters, masking the four between:
		// "12345678901" gives "123****8901". Null, empty or input shorter than 11 characters gives
		// an empty string, and anything past the eleventh character is dropped.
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
		// Back and cancel both close the screen without a check, leaving the lock settings as they
		// were.
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.text_cancel:
			finish();
			break;
		}
	}

	/**
	 * Called once directly when a lockout starts and then once per handler message. It shows the
	 * value before lowering it; once the value drops below zero, the pad comes back and the tip
	 * and countdown hide.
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
		// Built afresh from AppSettings on each call, not read from dbGestureManager.
		return new Gesture(AppSettings.getGestureContent());
	}

}
