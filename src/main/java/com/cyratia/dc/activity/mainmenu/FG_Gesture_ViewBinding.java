/*
 * Binds FG_Gesture's fields to its layout with ButterKnife's Utils helpers. It gives the password
 * switch, the gesture row and the fingerprint switch their own click listeners. The constructor
 * needs the inflated layout and fails on a missing id; unbind may be called once and clears both
 * the fragment's view fields and those listeners.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;

public class FG_Gesture_ViewBinding
        implements Unbinder {
    private FG_Gesture target;
    private View pwdSwitchView;
    private View gestureLayoutView;
    private View fingerSwitchView;

    @UiThread
    public FG_Gesture_ViewBinding(FG_Gesture target, View source) {
        this.target = target;
        // The description string goes into the exception if btn_pwd_switch is absent, naming both
        // the field and the handler that needs it.
        View view1 = Utils.findRequiredView(source, R.id.btn_pwd_switch, "field 'btnPwdSwitch' and method 'onClick'");
        target.btnPwdSwitch = Utils.castView(view1, R.id.btn_pwd_switch, "field 'btnPwdSwitch'", ImageView.class);
        this.pwdSwitchView = view1;
        view1.setOnClickListener(new GesturePwdSwitchClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.l_gesture_v, "field 'lGestureV' and method 'onClick'");
        target.lGestureV = Utils.castView(view2, R.id.l_gesture_v, "field 'lGestureV'", LinearLayout.class);
        this.gestureLayoutView = view2;
        view2.setOnClickListener(new GestureLayoutClickListener(this, target));
        // The two title texts take no clicks, so they are bound straight to CusFontTextView and
        // not stored here.
        target.tv_guesture_title = Utils.findRequiredViewAsType(source, R.id.tv_guesture_title, "field 'tv_guesture_title'", CusFontTextView.class);
        target.tv_set_title = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'tv_set_title'", CusFontTextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_finger_switch, "field 'btn_finger_switch' and method 'onClick'");
        target.btn_finger_switch = Utils.castView(view3, R.id.btn_finger_switch, "field 'btn_finger_switch'", ImageView.class);
        this.fingerSwitchView = view3;
        view3.setOnClickListener(new GestureFingerSwitchClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Gesture target = this.target;
        if (target == null) {
            // A repeat call throws because target is nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnPwdSwitch = null;
        target.lGestureV = null;
        target.tv_guesture_title = null;
        target.tv_set_title = null;
        target.btn_finger_switch = null;
        // Clearing each listener before dropping its view keeps surviving views from pointing back
        // to this binding.
        this.pwdSwitchView.setOnClickListener(null);
        this.pwdSwitchView = null;
        this.gestureLayoutView.setOnClickListener(null);
        this.gestureLayoutView = null;
        this.fingerSwitchView.setOnClickListener(null);
        this.fingerSwitchView = null;
    }
}
