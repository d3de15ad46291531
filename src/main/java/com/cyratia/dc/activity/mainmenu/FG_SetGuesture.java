/*
 * Lets the user set a gesture pattern by drawing it twice. initGestureView attaches a
 * GestureContentView to the container with a GestureSetListener. That listener reads and writes
 * isFirstInput and firstPattern on this fragment and saves the pattern once both entries match.
 * The reset button returns to the first-entry state, and the LockIndicator previews the accepted
 * first pattern.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.customview.CusFontTextView;
import com.cyratia.dc.customview.guesture.GestureContentView;
import com.cyratia.dc.customview.guesture.LockIndicator;

/**
 * 设置手势密码
 */

public class FG_SetGuesture extends BaseFragment {

    @BindView(R.id.lock_indicator)
    LockIndicator lockIndicator;
    @BindView(R.id.text_tip)
    CusFontTextView textTip;
    @BindView(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.text_reset)
    CusFontTextView textReset;

    @OnClick(R.id.text_reset)
    public void onClick() {
        // Setting the flag back to true makes the next valid drawing a new first pattern; the old
        // firstPattern is simply overwritten then.
        isFirstInput = true;
        setLockPath("");
        textTip.setText(getString(R.string.set_gesture_pattern));
    }


    GestureContentView gestureContent;
    /**
     * True until a valid pattern is drawn; GestureSetListener sets it false after each valid
     * input.
     */
    boolean isFirstInput = true;
    String firstPattern = null;

    private void initGestureView() {
        // 初始化gestureContentView
        gestureContent = new GestureContentView(getActivity(), false, ""
                , new GestureSetListener(this));
        gestureContent.setParentView(gestureContainer);
        setLockPath("");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.content_gesture_edit, container), "");

        initGestureView();

        return view;
    }

    /**
     * Desc: 去掉长度小于4的密码
     */
    final boolean isValidPattern(String pattern) {
        // Null and empty fail; a three-point pattern such as "123" is rejected, while "1235"
        // passes.
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }

    /**
     * Desc: 以折线图的形式显示手势
     */
    final void setLockPath(String pass) {
        lockIndicator.setPath(pass);
    }
}
