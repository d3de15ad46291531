/*
 * Shows a gesture verification screen. onCreateView inflates the layout and then builds a
 * GestureContentView from the gesture content stored in AppSettings. It places that view inside
 * the gesture container, with a callback object that receives this fragment. A countdown runnable
 * and handler are also created with this fragment. updateCountdown shows the remaining seconds
 * and, once they run out, hides the tip and timer and shows the gesture pad again. The cancel
 * label closes the page.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.CusFontTextView;
import com.cyratia.dc.customview.guesture.GestureContentView;

public class FG_GuestureVerfity extends BaseFragment {

    @BindView(R.id.text_title)
    CusFontTextView textTitle;
    @BindView(R.id.text_cancel)
    CusFontTextView textCancel;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.user_logo)
    ImageView userLogo;
    @BindView(R.id.text_tip)
    CusFontTextView textTip;
    @BindView(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.textView1)
    CusFontTextView textView1;
    @BindView(R.id.textViewTimeCount)
    CusFontTextView textViewTimeCount;
    @BindView(R.id.textView4)
    CusFontTextView textView4;
    @BindView(R.id.timecount)
    LinearLayout timecount;

    GestureContentView gestureView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The content must be added before setupGestureView, because that step attaches the
        // gesture view to gestureContainer, a field bound from this layout.
        View view = addContentView(inflateContent(R.layout.content_gesture_verify, container), "");
        setupGestureView();

        return view;
    }


    /**
     * setup gesture view
     */
    private void setupGestureView() {
        String gestureContent = AppSettings.getGestureContent();
        // The callback gets this fragment, so it can reach the fragment's views and countdown
        // state.
        gestureView = new GestureContentView(getActivity(), true, gestureContent, new GestureVerifyCallback(this));
        gestureView.setParentView(gestureContainer);
    }

    // Countdown state; the gesture pad is shown again when it runs out
    int counter = 0;
    /**
     * Each updateCountdown call shows this value and then decrements it. Starting at 30, the label
     * reads 30 down to 0 over 31 calls, and the value then sits at -1.
     */
    int countdownSeconds = 30;
    /**
     * The runnable and handler are created as field initializers, so they exist before
     * onCreateView runs.
     */
    Runnable tickRunnable = new GestureVerifyCountdownRunnable(this);

    Handler handler = new GestureVerifyCountdownHandler(this);

    @OnClick(R.id.text_cancel)
    public void onClick() {
        closePage();
    }

    final void updateCountdown() {
        // Setting -1 puts the counter in the same below-zero state that a finished countdown
        // reaches.
        if (textViewTimeCount == null) { // the screen is gone: the countdown ends
            countdownSeconds = -1;
            return;
        }
        textViewTimeCount.setText(countdownSeconds + "");
        countdownSeconds--;

        // First true on the call that displays 0. From then on, the tip and timer stay hidden and
        // the gesture container is visible.
        if (countdownSeconds < 0) {
            textTip.setVisibility(View.INVISIBLE);
            gestureContainer.setVisibility(View.VISIBLE);
            timecount.setVisibility(View.INVISIBLE);
        }
    }
}
