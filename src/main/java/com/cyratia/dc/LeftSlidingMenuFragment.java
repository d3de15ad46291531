/*
 * Left menu of the main screen. Each item's click either starts CaptureActivity with reactivation
 * extras or opens a fragment screen inside an AC_ContainFGBase container. After any click, the
 * hosting MainActivity's content is set to a fresh FG_My_Token and the main item is marked
 * selected.
 */
package com.cyratia.dc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.guide.GuidePagerFragment;
import com.cyratia.dc.activity.mainmenu.FG_About;
import com.cyratia.dc.activity.mainmenu.FG_Feedback;
import com.cyratia.dc.activity.mainmenu.FG_Gesture;
import com.cyratia.dc.activity.mainmenu.FG_Language;
import com.cyratia.dc.activity.mainmenu.FG_My_Token;
import com.cyratia.dc.activity.mainmenu.FG_ScanLogin;
import com.cyratia.dc.activity.mainmenu.FG_TimeCheck;
import com.obrirex.ui.AC_ContainFGBase;

import google.zxing.activity.CaptureActivity;

@SuppressLint("ShowToast")
public class LeftSlidingMenuFragment extends Fragment implements
	View.OnClickListener
{

	private RelativeLayout rl_main_fragment;
	
	/**
	 * Item views, each given this fragment as its click listener in onCreateView; onClick tells
	 * them apart by view id.
	 */
	private View mainBtnLayout;
	private View reactivateBtnLayout;
	private View timeBtnLayout;
	private View gestureBtnLayout;
	private View languageBtnLayout;
	private View helpBtnLayout;
	private View aboutBtnLayout;
	private View scanLoginBtnLayout;
	private View feedbackBtnLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds a fragment's view to the
		// container, not the inflater.
		View view = inflater.inflate(R.layout.main_left_fragment, container,
			false);

		mainBtnLayout = view.findViewById(R.id.mainBtnLayout);
		mainBtnLayout.setOnClickListener(this);

		reactivateBtnLayout = view.findViewById(R.id.reactivateBtnLayout);
		reactivateBtnLayout.setOnClickListener(this);
		
		timeBtnLayout = view.findViewById(R.id.timeBtnLayout);
		timeBtnLayout.setOnClickListener(this);
		
		gestureBtnLayout= view.findViewById(R.id.gestureBtnLayout);
		gestureBtnLayout.setOnClickListener(this);
		
		
		languageBtnLayout = view.findViewById(R.id.languageBtnLayout);
		languageBtnLayout.setOnClickListener(this);
		
		helpBtnLayout = view.findViewById(R.id.helpBtnLayout);
		helpBtnLayout.setOnClickListener(this);
		
		aboutBtnLayout = view.findViewById(R.id.aboutBtnLayout);
		aboutBtnLayout.setOnClickListener(this);

		scanLoginBtnLayout = view.findViewById(R.id.scanLoginBtnLayout);
		scanLoginBtnLayout.setOnClickListener(this);

		feedbackBtnLayout = view.findViewById(R.id.feedbackBtnLayout);
		feedbackBtnLayout.setOnClickListener(this);
		
		
		System.out.println();
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public void onClick(View v)
	{
		// Set for every id, as the code after the switch always assigns it.
		Fragment newContent = null;
		// Used only by the reactivate item; the other items build their intent with open.
		Intent intent=new Intent();
		switch (v.getId())
		{
		case R.id.mainBtnLayout:
			newContent = new FG_My_Token();
			
			mainBtnLayout.setSelected(true);
			break;

		case R.id.reactivateBtnLayout:
			// Starts CaptureActivity with the extras returned by buildReactiveExtras(true).
			intent.setClass(this.getActivity(), CaptureActivity.class);
			intent.putExtras(CaptureActivity.buildReactiveExtras(true));
			startActivity(intent);

			break;
			
			
		case R.id.timeBtnLayout:
			// This item and the ones below each open their fragment in a new AC_ContainFGBase
			// screen, titled with the given string resource.
			startActivity(open(FG_TimeCheck.class, R.string.menu_time));
			
			break;
		case R.id.gestureBtnLayout:
			startActivity(open(FG_Gesture.class, R.string.menu_gesture));

			break;

		case R.id.languageBtnLayout:
			startActivity(open(FG_Language.class, R.string.menu_language));

			break;

		case R.id.helpBtnLayout:
			startActivity(open(GuidePagerFragment.class, R.string.menu_help));

			break;

		case R.id.aboutBtnLayout:
			startActivity(open(FG_About.class, R.string.menu_about));

			break;

		case R.id.scanLoginBtnLayout:
			startActivity(open(FG_ScanLogin.class, R.string.nav_scan));
			break;

		case R.id.feedbackBtnLayout:
			startActivity(open(FG_Feedback.class, R.string.menu_feedback));
			break;

		default:
			break;
		}
		// 点击任一菜单项后都切回主页面
		newContent = new FG_My_Token();
		mainBtnLayout.setSelected(true);
		if (newContent != null)
		{
			switchFragment(newContent);
		}
	}

	/**
	 * Turns a fragment class and title resource into an intent for the container activity. It
	 * passes the class by name and the title as resolved text, and needs the fragment attached,
	 * since both getActivity and getString depend on it.
	 */
	private Intent open(Class<? extends Fragment> screen, int title)
	{
		return AC_ContainFGBase.createIntent(getActivity(), screen.getName(), getString(title));
	}

	private void switchFragment(Fragment fragment)
	{
		// A detached fragment has no host to switch, so the click is dropped.
		if (getActivity() == null)
		{
			return;
		}

		// The cast holds only while the host is MainActivity; any other host would throw
		// ClassCastException here.
		MainActivity ra = (MainActivity) getActivity();
		ra.switchContent(fragment);
	}

}
