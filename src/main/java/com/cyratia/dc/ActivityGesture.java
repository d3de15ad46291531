/*
 * Shows and changes whether the gesture password is on, keeping a one-row on/off record in
 * t_pwdswitchstate in step with AppSettings.isGestureEnabled. onCreate wires the views and
 * listeners. Then onCreate and onResume both count the stored rows, read the flag, set the label,
 * the switch and the visibility of l_Gesture_v, and write an off row where needed. Turning the
 * switch on stores an on row and opens the pattern setup screen, while turning it off hands over
 * to GestureCheckActivity. Tapping the gesture row sets up a pattern when none is enabled and
 * otherwise checks the existing one first.
 */
package com.cyratia.dc;

import com.cyratia.dc.activity.mainmenu.FG_SetGuesture;
import com.obrirex.ui.AC_ContainFGBase;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratia.database.DBGestureManager;
import com.cyratia.database.DBPwdSwitchStateManager;
import com.cyratia.database.Gesture;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.database.PwdState;
import com.cyratia.dc.customview.SwitchButton;

public class ActivityGesture extends Activity implements View.OnClickListener{

	private LinearLayout l_Gesture;
	private LinearLayout l_Gesture_v;
	
	private SwitchButton swb;
	private TextView mPwd_State;
	/**
	 * Extra key under which ON or OFF is passed to GestureCheckActivity.
	 */
	public static final String PRE_PWD_STATE = "OFF";
	
	private DBGestureManager dbGestureManager;
	private DBPwdSwitchStateManager dbPwdSwitchStateManager;
	/**
	 * Every branch of onCreate assigns this before the switch can fire, so the listener's setState
	 * call finds an object.
	 */
	private PwdState pwdState;
	private Gesture gesture;
	private Cursor cursor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gesture);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

		// setUpView must run before setUpListener and the listeners below, because they use the
		// views it looks up.
		setUpView();
		
		setUpListener();
		
		final Context context = this.getApplicationContext();	
	   	swb.setOnChangeListener(new SwitchButton.OnChangeListener()  
	       { 
	           @Override  
	           public void onChange(SwitchButton swb, boolean state)  
	           {  
	               // A new manager is opened on each change because the one from onCreate or
	               // onResume is already closed by then.
	               dbPwdSwitchStateManager = new DBPwdSwitchStateManager(context);
	               // The branch reads swb.getFlag() rather than the state argument.
	               if(swb.getFlag() == true)
	               {
	            	   //找出本地存储的手势密码状态并修改，再更新数据库 
	            	   pwdState.setState("on");
	               	   // Clearing before adding keeps exactly one state row.
	               	   dbPwdSwitchStateManager.deleteAll();//一次只允许存储一份手势密码
	               	   dbPwdSwitchStateManager.add(pwdState);	
	               	   
	               	   // The setup screen opens only after the on row is written; AppSettings is
	               	   // not changed here.
	               	   startSetLockPattern();
	               }
	               else
	               {
	            	   //手势密码状态修改交给验证界面
	            	   Intent intent = new Intent();
	       			   intent.setClass(ActivityGesture.this, GestureCheckActivity.class);
	       			   intent.putExtra(PRE_PWD_STATE, "OFF");
	       		       startActivity(intent); 
	               }   
	               // Runs after either branch; the off branch leaves the stored row as it was.
	               dbPwdSwitchStateManager.closeDB();
	           }
	       });
		
		//返回按钮
		Button mButtonBack = findViewById(R.id.button_back);
		mButtonBack.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();							
			}
		});
		
		//背景焦点更改
		l_Gesture.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if(e.getAction()==MotionEvent.ACTION_DOWN)
				{
					v.setBackgroundResource(R.color.lightskyblue_t);					
				}
				else if(e.getAction()==MotionEvent.ACTION_UP)
				{
					v.setBackgroundResource(R.drawable.line5);				
				}
				// Returning false leaves the event unconsumed, so the click listener from
				// setUpListener still gets the tap and calls onClick.
				return false;
			}
			
		});
		
		 dbPwdSwitchStateManager = new DBPwdSwitchStateManager(getApplicationContext());
		 dbGestureManager = new DBGestureManager(getApplicationContext());

		 cursor = dbPwdSwitchStateManager.queryAllCursor();
		 // Only the row count matters here; the stored values are not read.
		 int count = cursor.getCount();
		 cursor.close();
		 
		 int count_gesture = AppSettings.isGestureEnabled() ? 1 : 0; // the lock that every screen reads
		 
	     // On first launch with no rows and the flag off, this branch writes one off row. onResume
	     // then sees one row with the flag off and replaces it with a fresh off row.
	     if(count == 0 && count_gesture == 0)
	     {//如果没有记录说明之前没有设置过手势密码
	         mPwd_State.setText(getString(R.string.pwd_off));
	         swb.setFlag(false);
	         l_Gesture_v.setVisibility(View.INVISIBLE);
	         
	         //首次使用写入初始开关状态
	         pwdState = new PwdState("off");
	         dbPwdSwitchStateManager.add(pwdState);
	     }
	     else
	     {
	    	 // When the flag is off but rows exist, for example an on row left after the switch
	    	 // was turned on, those rows are replaced by a single off row.
	    	 if(count_gesture == 0)//打开又关闭后手势密码开关更新
	    	 {
	    		 dbPwdSwitchStateManager.deleteAll();//一次只允许存储一份手势密码
	    		 
	    		 pwdState = new PwdState("off");
	        	 dbPwdSwitchStateManager.add(pwdState);
	        	 
	        	 mPwd_State.setText(getString(R.string.pwd_off));
		         swb.setFlag(false);
		         l_Gesture_v.setVisibility(View.INVISIBLE);
	    	 }
	    	 else//设定手势密码后的状态
		     {
		         // This branch runs only when the flag was on, and findPwdState reads the same
		         // flag, so it normally returns on.
		         pwdState = findPwdState();
			     // Any value other than "off" shows as on.
			     if(pwdState.getState().equals("off"))
			     {
			    	 mPwd_State.setText(getString(R.string.pwd_off));
			         swb.setFlag(false);
			         l_Gesture_v.setVisibility(View.INVISIBLE);
			     }
			     else
			     {
			    	 mPwd_State.setText(getString(R.string.pwd_on));
			         swb.setFlag(true);
			         l_Gesture_v.setVisibility(View.VISIBLE);
			     }  
		      }
	     }
	     // Both connections close here; the switch listener opens its own.
	     dbPwdSwitchStateManager.closeDB();
		 dbGestureManager.closeDB();
	}

	@Override
	protected void onResume()
	{
		// Repeats the onCreate check, so returning from the setup or check screen refreshes the
		// label, switch and stored row from the current flag.
		super.onResume();

		 dbPwdSwitchStateManager = new DBPwdSwitchStateManager(getApplicationContext());
		 dbGestureManager = new DBGestureManager(getApplicationContext());

		 cursor = dbPwdSwitchStateManager.queryAllCursor();
		 int count = cursor.getCount();
		 cursor.close();
		 
		 int count_gesture = AppSettings.isGestureEnabled() ? 1 : 0; // the lock that every screen reads
		 
	     if(count == 0 && count_gesture == 0)
	     {//如果没有记录说明之前没有设置过手势密码
	         mPwd_State.setText(getString(R.string.pwd_off));
	         swb.setFlag(false);
	         l_Gesture_v.setVisibility(View.INVISIBLE);
	         
	         //首次使用写入初始开关状态
	         pwdState = new PwdState("off");
	         dbPwdSwitchStateManager.add(pwdState);
	     }
	     else
	     {
	    	 if(count_gesture == 0)//打开又关闭后手势密码开关更新
	    	 {
	    		 dbPwdSwitchStateManager.deleteAll();//一次只允许存储一份手势密码
	    		 
	    		 pwdState = new PwdState("off");
	        	 dbPwdSwitchStateManager.add(pwdState);
	        	 
	        	 mPwd_State.setText(getString(R.string.pwd_off));
		         swb.setFlag(false);
		         l_Gesture_v.setVisibility(View.INVISIBLE);
	    	 }
	    	 else//设定手势密码后的状态
		     {
		         pwdState = findPwdState();
			     if(pwdState.getState().equals("off"))
			     {
			    	 mPwd_State.setText(getString(R.string.pwd_off));
			         swb.setFlag(false);
			         l_Gesture_v.setVisibility(View.INVISIBLE);
			     }
			     else
			     {
			    	 mPwd_State.setText(getString(R.string.pwd_on));
			         swb.setFlag(true);
			         l_Gesture_v.setVisibility(View.VISIBLE);
			     }  
		      }
	     }
	     dbPwdSwitchStateManager.closeDB();
		 dbGestureManager.closeDB();
	}
	
	private void setUpView() {
		swb = findViewById(R.id.btn_pwd_switch);
		l_Gesture = findViewById(R.id.l_gesture);
		l_Gesture_v = findViewById(R.id.l_gesture_v);
		mPwd_State = findViewById(R.id.txt_pwd_state);
	}

	private void setUpListener() {
		l_Gesture.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_gesture:
			 // Reads the flag rather than the table, so the stored row has no effect on which
			 // screen opens.
			 int count = AppSettings.isGestureEnabled() ? 1 : 0;
		     if(count == 0)
		     {//如果没有记录说明之前没有设置过手势密码，无条件新建手势密码
		    	 startSetLockPattern();//创建手势密码
		     }
		     else
		     {//如果已经存在手势密码，需要验证后才可以执行修改
		    	 startCheckLockPattern();//修改手势密码
		     }
			break;

		default:
			break;
		}
	}

	private void startSetLockPattern() {
		// Opens FG_SetGuesture through AC_ContainFGBase.createIntent, passing its class name and
		// the setup_gesture_code string.
		Intent intent = AC_ContainFGBase.createIntent(this, FG_SetGuesture.class.getName(), getString(R.string.setup_gesture_code));
		startActivity(intent);
	}

	private void startCheckLockPattern() {
		Intent intent = new Intent();
		intent.setClass(this, GestureCheckActivity.class);
		// The two ways into GestureCheckActivity differ only in this extra: ON here and OFF from
		// the switch listener.
		intent.putExtra(PRE_PWD_STATE, "ON");
		startActivity(intent);
	}
	
	/**
	 * 查询密码开关状态
	 * @return
	 */
	public PwdState findPwdState()
	{
			// Builds the state from AppSettings alone; t_pwdswitchstate is not read.
			return new PwdState(AppSettings.isGestureEnabled() ? "on" : "off"); // the lock that every screen reads
	}
		
	/**
	 * 查询手势密码
	 * @return
	 */
	public Gesture findGesture()
	{
			// Returns the first stored gesture, or an empty string when t_gesture has no rows.
			// dbGestureManager must be open, and onCreate and onResume close it before they
			// return.
			String gesture="";
			Cursor cursorsearch = dbGestureManager.queryAllCursor();  
	        if(cursorsearch.moveToFirst()){
	        	gesture=cursorsearch.getString(cursorsearch.getColumnIndex("gesture"));  
	        }  
	        cursorsearch.close(); //关闭游标  
	        Gesture gesture_temp = new Gesture(gesture);
	        return gesture_temp;      
	}  

}
