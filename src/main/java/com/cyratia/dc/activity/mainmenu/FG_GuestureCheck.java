/*
 * Checks the user's stored gesture pattern. setupGestureView reads the mode from the arguments,
 * loads the stored pattern from AppSettings and places a GestureContentView in the container, with
 * GestureCheckCallback receiving the result. tickCountdown drives a lockout display: it shows the
 * remaining count and, once the count drops below zero, hides the timer and tip and shows the
 * gesture pad again.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.CusFontTextView;
import com.cyratia.dc.customview.guesture.GestureContentView;

public class FG_GuestureCheck extends BaseFragment {
    @BindView(R.id.user_logo)
    ImageView userLogo;
    @BindView(R.id.textView1)
    CusFontTextView textView1;
    @BindView(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @BindView(R.id.textViewTimeCount)
    CusFontTextView textViewTimeCount;
    @BindView(R.id.textView4)
    CusFontTextView textView4;
    @BindView(R.id.timecount)
    LinearLayout timecount;
    @BindView(R.id.text_tip)
    CusFontTextView textTip;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    /**
     * Serves both as the argument key and, from FG_Gesture, as a mode value.
     */
    public static final String MODE_KEY = "OFF";
    protected String mode;
    GestureContentView gestureView;
    int errorCount = 0;
    /**
     * Starts at 30; each tickCountdown shows it and then lowers it by one.
     */
    int countdown = 30;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflateContent(R.layout.content_gesture_check, container);
        View avd = addContentView(contentView, "");
        setupGestureView();
        return avd;
    }

    public static Bundle buildArgs(String mode) {
        Bundle args = new Bundle();
        args.putString(MODE_KEY, mode);
        return args;
    }

    private void setupGestureView() {
        Bundle args = getArguments();
        // Without arguments, mode stays null; with arguments but no entry, it becomes the empty
        // string.
        if (args != null) {
            this.mode = args.getString(MODE_KEY, "");
        }

        String gestureContent = AppSettings.getGestureContent();
        this.gestureView = new GestureContentView(getActivity(), true, gestureContent,
                new GestureCheckCallback(this));
        this.gestureView.setParentView(this.gestureContainer);
    }


    Runnable countdownTask = new GestureCountdownRunnable(this);


    Handler countdownHandler = new GestureCountdownHandler(this);


    final void tickCountdown() {
        if (this.textViewTimeCount == null) { // the screen is gone: the countdown ends
            countdown = -1;
            return;
        }
        // Example: with countdown at 0, the view shows 0, countdown becomes -1 and the pad is
        // shown again; from 30 this takes 31 ticks.
        this.textViewTimeCount.setText(countdown + "");
        countdown -= 1;
        if (countdown < 0) {
            this.textTip.setVisibility(View.INVISIBLE);
            this.gestureContainer.setVisibility(View.VISIBLE);
            this.timecount.setVisibility(View.INVISIBLE);
        }

    }


}
