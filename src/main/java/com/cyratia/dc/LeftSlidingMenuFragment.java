package com.cyratia.dc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

@SuppressLint("ShowToast")
public class LeftSlidingMenuFragment extends Fragment implements
	View.OnClickListener
{

	private RelativeLayout rl_main_fragment;
	
	private View mainBtnLayout;
	private View reactivateBtnLayout;
	private View timeBtnLayout;
	private View gestureBtnLayout;
	private View languageBtnLayout;
	private View helpBtnLayout;
	private View aboutBtnLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.main_left_fragment, container,
			false);

		mainBtnLayout = (View) view.findViewById(R.id.mainBtnLayout);
		mainBtnLayout.setOnClickListener(this);

		reactivateBtnLayout = (View) view.findViewById(R.id.reactivateBtnLayout);
		reactivateBtnLayout.setOnClickListener(this);
		
		timeBtnLayout = (View) view.findViewById(R.id.timeBtnLayout);
		timeBtnLayout.setOnClickListener(this);
		
		gestureBtnLayout= (View) view.findViewById(R.id.gestureBtnLayout);
		gestureBtnLayout.setOnClickListener(this);
		
		
		languageBtnLayout = (View) view.findViewById(R.id.languageBtnLayout);
		languageBtnLayout.setOnClickListener(this);
		
		helpBtnLayout = (View) view.findViewById(R.id.helpBtnLayout);
		helpBtnLayout.setOnClickListener(this);
		
		aboutBtnLayout = (View) view.findViewById(R.id.aboutBtnLayout);
		aboutBtnLayout.setOnClickListener(this);
		
		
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
		// Menu items other than mainBtnLayout open their own activity; the main fragment is still
		// shown afterwards.
		Fragment newContent = null;
		Intent intent=new Intent();
		switch (v.getId())
		{
		case R.id.mainBtnLayout:
			newContent = new FragmentMain();
			
			mainBtnLayout.setSelected(true);
			break;

		case R.id.reactivateBtnLayout:
			intent.setClass(this.getActivity(), ActivityReactivate.class);
			startActivity(intent);

			break;
			
			
		case R.id.timeBtnLayout:
			intent.setClass(this.getActivity(), ActivityTime.class);
			startActivity(intent);
			
			break;
		case R.id.gestureBtnLayout:
			intent.setClass(this.getActivity(), ActivityGesture.class);
			startActivity(intent);

			break;

		case R.id.languageBtnLayout:
			intent.setClass(this.getActivity(), ActivityLanguage.class);
			startActivity(intent);

			break;

		case R.id.helpBtnLayout:
			intent.setClass(this.getActivity(), ActivityHelp.class);
			startActivity(intent);

			break;

		case R.id.aboutBtnLayout:
			intent.setClass(this.getActivity(), ActivityAbout.class);
			startActivity(intent);

			break;

		default:
			break;
		}
		// 点击任一菜单项后都切回主页面
		newContent = new FragmentMain();
		mainBtnLayout.setSelected(true);
		if (newContent != null)
		{
			switchFragment(newContent);
		}
	}

	private void switchFragment(Fragment fragment)
	{
		// A click can arrive after the fragment is detached; then there is no host to switch
		// content in.
		if (getActivity() == null)
		{
			return;
		}

		// The cast means this fragment may only be hosted by MainActivity; any other host throws
		// ClassCastException here.
		MainActivity ra = (MainActivity) getActivity();
		ra.switchContent(fragment);
	}

}
